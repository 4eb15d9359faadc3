/*
 * Describes one external client app: its name, package, setup status, end-of-day settings, QR
 * support, configs and acquirer list. Gson fills it from the JSON a bound client returns, and
 * setupStatus comes from the clientParameterUpdateStatus key. It also crosses process boundaries
 * as a Parcelable. The no-argument constructor gives non-null defaults, so code that reads a fresh
 * instance before any JSON arrives sees false flags, zeros and empty collections.
 */
package com.velmeno.turkey.external.messages.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.puy.entities.Configs;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ClientDefinition implements Parcelable {

    @SerializedName("clientName")
    private String clientName;

    @SerializedName("clientPackage")
    private String clientPackage;

    @SerializedName("clientParameterUpdateStatus")
    private Boolean clientSetupStatus;

    @SerializedName("EodMaxTran")
    public int EodMaxTran;

    @SerializedName("EodAutoSettle")
    public Boolean EodAutoSettle;

    @SerializedName("EodAutoSettleTime")
    public String EodAutoSettleTime;

    @SerializedName("EodMaximumTryCount")
    public int EodMaximumTryCount;

    @SerializedName("EodTryPeriod")
    public int EodTryPeriod;

    @SerializedName("EodTimeAfterManuel")
    public int EodTimeAfterManuel;

    @SerializedName("qrSupport")
    public Boolean qrSupport;

    @SerializedName("configs")
    public Configs configs;

    @SerializedName("acqLists")
    public List<AcqListItem> acqLists;

    @SerializedName("foodApp")
    public Boolean foodApp;

    /**
     * Reads in the same order writeToParcel writes. Each nullable Boolean arrives as one byte
     * where 0 means null, 1 means true and any other value means false, so a written 2 reads back
     * as false.
     */
    protected ClientDefinition(Parcel in) {
        clientName = in.readString();
        clientPackage = in.readString();
        byte tmpClientSetupStatus = in.readByte();
        clientSetupStatus = tmpClientSetupStatus == 0 ? null : tmpClientSetupStatus == 1;
        EodMaxTran = in.readInt();
        byte tmpEodAutoSettle = in.readByte();
        EodAutoSettle = tmpEodAutoSettle == 0 ? null : tmpEodAutoSettle == 1;
        EodAutoSettleTime = in.readString();
        EodMaximumTryCount = in.readInt();
        EodTryPeriod = in.readInt();
        EodTimeAfterManuel = in.readInt();
        byte tmpQrSupport = in.readByte();
        qrSupport = tmpQrSupport == 0 ? null : tmpQrSupport == 1;
        // Configs is read with its own class loader so its Parcelable creator can be found; the
        // nested AcqListItem list uses that type's CREATOR.
        configs = in.readParcelable(Configs.class.getClassLoader());
        acqLists = in.createTypedArrayList(AcqListItem.CREATOR);
        byte tmpFoodApp = in.readByte();
        foodApp = tmpFoodApp == 0 ? null : tmpFoodApp == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientName);
        dest.writeString(clientPackage);
        // A three-state byte keeps null distinct from false: null writes 0, true writes 1 and
        // false writes 2, matching the decoding in the Parcel constructor.
        dest.writeByte((byte) (clientSetupStatus == null ? 0 : clientSetupStatus ? 1 : 2));
        dest.writeInt(EodMaxTran);
        dest.writeByte((byte) (EodAutoSettle == null ? 0 : EodAutoSettle ? 1 : 2));
        dest.writeString(EodAutoSettleTime);
        dest.writeInt(EodMaximumTryCount);
        dest.writeInt(EodTryPeriod);
        dest.writeInt(EodTimeAfterManuel);
        dest.writeByte((byte) (qrSupport == null ? 0 : qrSupport ? 1 : 2));
        // Configs and acqLists must stay in this position between qrSupport and foodApp, because
        // the reader consumes them at the same point.
        dest.writeParcelable(configs, flags);
        dest.writeTypedList(acqLists);
        dest.writeByte((byte) (foodApp == null ? 0 : foodApp ? 1 : 2));
    }

    public static final Creator<ClientDefinition> CREATOR = new Creator<ClientDefinition>() {
        @Override
        public ClientDefinition createFromParcel(Parcel in) {
            return new ClientDefinition(in);
        }

        @Override
        public ClientDefinition[] newArray(int size) {
            return new ClientDefinition[size];
        }
    };

    /**
     * Defaults make every Boolean false rather than null, so parcelling a fresh instance writes 2
     * for each flag.
     */
    public ClientDefinition(){
        clientName = "";
        clientPackage = "";
        clientSetupStatus = false;
        EodMaxTran = 0;
        EodAutoSettle = false;
        EodAutoSettleTime = "";
        EodMaximumTryCount = 0;
        EodTryPeriod = 0;
        EodTimeAfterManuel = 0;
        qrSupport = false;
        configs = new Configs();
        acqLists = new ArrayList<>();
        foodApp = false;
    }
}
