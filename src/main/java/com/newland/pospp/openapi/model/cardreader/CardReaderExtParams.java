/*
 * Carries optional card-reader settings through a Parcel: a list of SwiperReadModel entries, a
 * SearchRule, and a checkUnionCard flag that defaults to true. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must be changed together.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardReaderExtParams implements Parcelable {

    private ArrayList<SwiperReadModel> checkReadModel ;
    private SearchRule searchRule ;
    /**
     * Defaults to true when built with the no-argument constructor. After unparceling it is true
     * only if the stored int was exactly 1.
     */
    private boolean checkUnionCard = true ;

    public CardReaderExtParams() {
    }

    protected CardReaderExtParams(Parcel in) {
        // createTypedArrayList pairs with writeTypedList in writeToParcel, and a null list written
        // there comes back as null here.
        checkReadModel = in.createTypedArrayList(SwiperReadModel.CREATOR);
        searchRule = in.readParcelable(SearchRule.class.getClassLoader());
        checkUnionCard = in.readInt() == 1 ;
    }

    public static final Creator<CardReaderExtParams> CREATOR = new Creator<CardReaderExtParams>() {
        @Override
        public CardReaderExtParams createFromParcel(Parcel in) {
            return new CardReaderExtParams(in);
        }

        @Override
        public CardReaderExtParams[] newArray(int size) {
            return new CardReaderExtParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeTypedList(checkReadModel);
        parcel.writeParcelable(searchRule,i);
        // The boolean is encoded as 1 or 0 because the reading side compares the int with 1.
        parcel.writeInt(checkUnionCard ? 1 : 0 );
    }

    public ArrayList<SwiperReadModel> getCheckReadModel() {
        return checkReadModel;
    }

    public void setCheckReadModel(ArrayList<SwiperReadModel> checkReadModel) {
        this.checkReadModel = checkReadModel;
    }

    public SearchRule getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(SearchRule searchRule) {
        this.searchRule = searchRule;
    }

    public boolean isCheckUnionCard() {
        return checkUnionCard;
    }

    public void setCheckUnionCard(boolean checkUnionCard) {
        this.checkUnionCard = checkUnionCard;
    }
}
