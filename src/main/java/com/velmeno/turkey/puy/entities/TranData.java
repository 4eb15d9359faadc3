/*
 * Carries the card and amount details of one transaction as a plain Gson-mapped bean: each public
 * field has a JSON name, a setter and a getter, and nothing checks or converts values on the way
 * in. equals and hashCode are written out by hand over all fourteen fields in the same order. Two
 * instances are therefore equal exactly when their byte arrays match by content and their other
 * fields match by value, and Lombok's @ToString supplies the text form.
 */
package com.velmeno.turkey.puy.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import lombok.ToString;

@ToString
public class TranData {
      /**
       * Byte-array fields are stored by reference, and the setters and getters hand over the same
       * array. A caller who edits that array changes this object and its hash code.
       */
      @SerializedName("Amount")
      public byte[] Amount;
      /**
       * Because this is a primitive int, a JSON object without this key leaves it at 0.
       */
      @SerializedName("EntryMode")
      public int EntryMode;
      @SerializedName("Track2")
      public byte[] Track2;
      @SerializedName("DE55")
      public byte[] DE55;
      @SerializedName("CardHolderName")
      public String CardHolderName;

      @SerializedName("EMVAID")
      public String EMVAID;
      @SerializedName("EMVAppPreferredName")
      public String EMVAppPreferredName;
      @SerializedName("EMVAC")
      public String EMVAC;
      @SerializedName("EMVTC")
      public String EMVTC;
      @SerializedName("CardDescription")
      public String CardDescription;
      @SerializedName("Pan")
      public byte[] Pan;
      @SerializedName("Cvv2")
      public String Cvv2;
      @SerializedName("ExpDate")
      public String ExpDate;

      /**
       * Defaults to false when the key is absent, and it counts in equals and hashCode like every
       * other field.
       */
      @SerializedName("onlinePinRequired")
      public boolean onlinePinRequired;

      public void setAmount(byte[] Amount) {
            this.Amount = Amount;
      }

      public void setCardDescription(String CardDescription) {
            this.CardDescription = CardDescription;
      }

      public void setCardHolderName(String CardHolderName) {
            this.CardHolderName = CardHolderName;
      }

      public void setCvv2(String Cvv2) {
            this.Cvv2 = Cvv2;
      }

      public void setDE55(byte[] DE55) {
            this.DE55 = DE55;
      }

      public void setEMVAC(String EMVAC) {
            this.EMVAC = EMVAC;
      }

      public void setEMVAID(String EMVAID) {
            this.EMVAID = EMVAID;
      }

      public void setEMVAppPreferredName(String EMVAppPreferredName) {
            this.EMVAppPreferredName = EMVAppPreferredName;
      }

      public void setEMVTC(String EMVTC) {
            this.EMVTC = EMVTC;
      }

      public void setEntryMode(int EntryMode) {
            this.EntryMode = EntryMode;
      }

      public void setExpDate(String ExpDate) {
            this.ExpDate = ExpDate;
      }

      public void setOnlinePinRequired(boolean onlinePinRequired) {
            this.onlinePinRequired = onlinePinRequired;
      }

      public void setPan(byte[] Pan) {
            this.Pan = Pan;
      }

      public void setTrack2(byte[] Track2) {
            this.Track2 = Track2;
      }

      /**
       * A subclass can override this to refuse equality with a plain TranData, which keeps equals
       * symmetric.
       */
      protected boolean canEqual(Object other) {
            return other instanceof TranData;
      }

      public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TranData)) return false;
            TranData other = (TranData) o;
            // canEqual is called on the other object, so a subclass on either side of the
            // comparison can veto the match.
            if (!other.canEqual(this)) return false;
            // Arrays.equals compares contents. Two null arrays count as equal, but a null array
            // and an empty array do not.
            if (!Arrays.equals(this.getAmount(), other.getAmount())) return false;
            if (this.getEntryMode() != other.getEntryMode()) return false;
            if (!Arrays.equals(this.getTrack2(), other.getTrack2())) return false;
            if (!Arrays.equals(this.getDE55(), other.getDE55())) return false;
            Object this$CardHolderName = this.getCardHolderName();
            Object other$CardHolderName = other.getCardHolderName();
            // Each nullable String is compared null-safely: two nulls match, while a null and a
            // non-null never do.
            if (this$CardHolderName == null ? other$CardHolderName != null : !this$CardHolderName.equals(other$CardHolderName))
                  return false;
            Object this$EMVAID = this.getEMVAID();
            Object other$EMVAID = other.getEMVAID();
            if (this$EMVAID == null ? other$EMVAID != null : !this$EMVAID.equals(other$EMVAID)) return false;
            Object this$EMVAppPreferredName = this.getEMVAppPreferredName();
            Object other$EMVAppPreferredName = other.getEMVAppPreferredName();
            if (this$EMVAppPreferredName == null ? other$EMVAppPreferredName != null : !this$EMVAppPreferredName.equals(other$EMVAppPreferredName))
                  return false;
            Object this$EMVAC = this.getEMVAC();
            Object other$EMVAC = other.getEMVAC();
            if (this$EMVAC == null ? other$EMVAC != null : !this$EMVAC.equals(other$EMVAC)) return false;
            Object this$EMVTC = this.getEMVTC();
            Object other$EMVTC = other.getEMVTC();
            if (this$EMVTC == null ? other$EMVTC != null : !this$EMVTC.equals(other$EMVTC)) return false;
            Object this$CardDescription = this.getCardDescription();
            Object other$CardDescription = other.getCardDescription();
            if (this$CardDescription == null ? other$CardDescription != null : !this$CardDescription.equals(other$CardDescription))
                  return false;
            if (!Arrays.equals(this.getPan(), other.getPan())) return false;
            Object this$Cvv2 = this.getCvv2();
            Object other$Cvv2 = other.getCvv2();
            if (this$Cvv2 == null ? other$Cvv2 != null : !this$Cvv2.equals(other$Cvv2)) return false;
            Object this$ExpDate = this.getExpDate();
            Object other$ExpDate = other.getExpDate();
            if (this$ExpDate == null ? other$ExpDate != null : !this$ExpDate.equals(other$ExpDate)) return false;
            // The boolean is checked last, so a match here means all fourteen fields agreed.
            if (this.isOnlinePinRequired() != other.isOnlinePinRequired()) return false;
            return true;
      }

      /**
       * Folds each field into result as result*59+h, in the same field order as equals, so equal
       * objects always produce the same hash. Int overflow simply wraps around.
       */
      public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // With a null Amount, Arrays.hashCode returns 0, so result becomes 1*59+0 = 59. An
            // EntryMode of 2 then gives 59*59+2 = 3483.
            result = result * PRIME + Arrays.hashCode(this.getAmount());
            result = result * PRIME + this.getEntryMode();
            result = result * PRIME + Arrays.hashCode(this.getTrack2());
            result = result * PRIME + Arrays.hashCode(this.getDE55());
            Object $CardHolderName = this.getCardHolderName();
            // A null String adds the constant 43 in place of a hash code, so null still shifts the
            // result.
            result = result * PRIME + ($CardHolderName == null ? 43 : $CardHolderName.hashCode());
            Object $EMVAID = this.getEMVAID();
            result = result * PRIME + ($EMVAID == null ? 43 : $EMVAID.hashCode());
            Object $EMVAppPreferredName = this.getEMVAppPreferredName();
            result = result * PRIME + ($EMVAppPreferredName == null ? 43 : $EMVAppPreferredName.hashCode());
            Object $EMVAC = this.getEMVAC();
            result = result * PRIME + ($EMVAC == null ? 43 : $EMVAC.hashCode());
            Object $EMVTC = this.getEMVTC();
            result = result * PRIME + ($EMVTC == null ? 43 : $EMVTC.hashCode());
            Object $CardDescription = this.getCardDescription();
            result = result * PRIME + ($CardDescription == null ? 43 : $CardDescription.hashCode());
            // The PAN is hashed by content, which matches the Arrays.equals check in equals.
            result = result * PRIME + Arrays.hashCode(this.getPan());
            Object $Cvv2 = this.getCvv2();
            result = result * PRIME + ($Cvv2 == null ? 43 : $Cvv2.hashCode());
            Object $ExpDate = this.getExpDate();
            result = result * PRIME + ($ExpDate == null ? 43 : $ExpDate.hashCode());
            // The flag adds 79 when true and 97 when false, so both states change the hash.
            result = result * PRIME + (this.isOnlinePinRequired() ? 79 : 97);
            return result;
      }

      /**
       * Leaves every field at its Java default of null, 0 or false, for Gson or the setters to
       * fill.
       */
      public TranData() {
      }

      public byte[] getAmount() {
            return this.Amount;
      }

      public int getEntryMode() {
            return this.EntryMode;
      }

      public byte[] getTrack2() {
            return this.Track2;
      }

      public byte[] getDE55() {
            return this.DE55;
      }

      public String getCardHolderName() {
            return this.CardHolderName;
      }

      public String getEMVAID() {
            return this.EMVAID;
      }

      public String getEMVAppPreferredName() {
            return this.EMVAppPreferredName;
      }

      public String getEMVAC() {
            return this.EMVAC;
      }

      public String getEMVTC() {
            return this.EMVTC;
      }

      public String getCardDescription() {
            return this.CardDescription;
      }

      public byte[] getPan() {
            return this.Pan;
      }

      public String getCvv2() {
            return this.Cvv2;
      }

      public String getExpDate() {
            return this.ExpDate;
      }

      public boolean isOnlinePinRequired() {
            return this.onlinePinRequired;
      }
}
