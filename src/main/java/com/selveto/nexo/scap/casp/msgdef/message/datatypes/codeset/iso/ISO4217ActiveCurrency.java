/*
 * Maps each currency constant to a fixed three-digit numeric string and offers a reverse lookup
 * from that string back to the constant. The constructor stores the string in a public final
 * field, getCode reads it, and getCurrencyByCode scans every constant in declaration order,
 * comparing each stored string against the input.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso;

public enum ISO4217ActiveCurrency {

    /**
     * Each argument is kept as a String rather than an int so that leading zeros survive; ALL
     * holds "008", which an integer would reduce to 8.
     */
    AFN("971"),
    ALL("008"),
    DZD("012"),
    USD("840"),
    AOA("973"),
    XCD("951"),
    ARS("032"),
    AMD("051"),
    AWG("533"),
    AUD("036"),
    AZN("944"),
    BSD("044"),
    BHD("048"),
    BDT("050"),
    BBD("052"),
    BYN("933"),
    BZD("084"),
    XOF("952"),
    BMD("060"),
    INR("356"),
    BTN("064"),
    BOB("068"),
    BOV("984"),
    BAM("977"),
    BWP("072"),
    NOK("578"),
    BRL("986"),
    BND("096"),
    BGN("975"),
    BIF("108"),
    CVE("132"),
    KHR("116"),
    XAF("950"),
    CAD("124"),
    KYD("136"),
    CLP("152"),
    CLF("990"),
    CNY("156"),
    COP("170"),
    COU("970"),
    KMF("174"),
    CDF("976"),
    NZD("554"),
    CRC("188"),
    CUP("192"),
    CUC("931"),
    ANG("532"),
    CZK("203"),
    DKK("208"),
    DJF("262"),
    DOP("214"),
    EGP("818"),
    SVC("222"),
    ERN("232"),
    SZL("748"),
    ETB("230"),
    EUR("978"),
    FKP("238"),
    FJD("242"),
    XPF("953"),
    GMD("270"),
    GEL("981"),
    GHS("936"),
    GIP("292"),
    GTQ("320"),
    GBP("826"),
    GNF("324"),
    GYD("328"),
    HTG("332"),
    HNL("340"),
    HKD("344"),
    HUF("348"),
    ISK("352"),
    IDR("360"),
    XDR("960"),
    IRR("364"),
    IQD("368"),
    ILS("376"),
    JMD("388"),
    JPY("392"),
    JOD("400"),
    KZT("398"),
    KES("404"),
    KPW("408"),
    KRW("410"),
    KWD("414"),
    KGS("417"),
    LAK("418"),
    LBP("422"),
    LSL("426"),
    ZAR("710"),
    LRD("430"),
    LYD("434"),
    CHF("756"),
    MOP("446"),
    MKD("807"),
    MGA("969"),
    MWK("454"),
    MYR("458"),
    MVR("462"),
    MRU("929"),
    MUR("480"),
    XUA("965"),
    MXN("484"),
    MXV("979"),
    MDL("498"),
    MNT("496"),
    MAD("504"),
    MZN("943"),
    MMK("104"),
    NAD("516"),
    NPR("524"),
    NIO("558"),
    NGN("566"),
    OMR("512"),
    PKR("586"),
    PAB("590"),
    PGK("598"),
    PYG("600"),
    PEN("604"),
    PHP("608"),
    PLN("985"),
    QAR("634"),
    RON("946"),
    RUB("643"),
    RWF("646"),
    SHP("654"),
    WST("882"),
    STN("930"),
    SAR("682"),
    RSD("941"),
    SCR("690"),
    SLL("694"),
    SLE("925"),
    SGD("702"),
    XSU("994"),
    SBD("090"),
    SOS("706"),
    SSP("728"),
    LKR("144"),
    SDG("938"),
    SRD("968"),
    SEK("752"),
    CHE("947"),
    CHW("948"),
    SYP("760"),
    TWD("901"),
    TJS("972"),
    TZS("834"),
    THB("764"),
    TOP("776"),
    TTD("780"),
    TND("788"),
    TRY("949"),
    TMT("934"),
    UGX("800"),
    UAH("980"),
    AED("784"),
    USN("997"),
    UYU("858"),
    UYI("940"),
    UYW("927"),
    UZS("860"),
    VUV("548"),
    VES("928"),
    VED("926"),
    VND("704"),
    YER("886"),
    ZMW("967"),
    ZWL("932"),
    XBA("955"),
    XBB("956"),
    XBC("957"),
    XBD("958"),
    XTS("963"),
    XXX("999"),
    XAU("959"),
    XPD("964"),
    XPT("962"),
    XAG("961");;

    /**
     * Callers can read this directly or through getCode; both give the same value, set once per
     * constant.
     */
    public final String code;

    /**
     * Runs once for each constant when the enum class is initialised, so the code cannot change
     * afterwards.
     */
    ISO4217ActiveCurrency(String code) {
        this.code = code;
    }

    /**
     * Get the currency enum by the given currency code.
     *
     * @param code The specified currency code.
     * @return The specified currency enum. If not found, {@code null} will be returned.
     */
    public static ISO4217ActiveCurrency getCurrencyByCode(String code) {
        // values() returns a fresh array on each call, so every lookup allocates and scans
        // linearly; if two constants ever shared a code, the one declared first would be returned.
        for (ISO4217ActiveCurrency currency : ISO4217ActiveCurrency.values()) {
            // Calling equals on the stored code means a null argument just fails every comparison
            // and ends at the null return instead of throwing. Matching is exact: "840" finds USD,
            // but "84" or " 840" do not.
            if(currency.getCode().equals(code)){
                return currency;
            }
        }
        // Reached for null, empty or unknown input; callers must check for null.
        return null;
    }

    /**
     * Return the corresponding currency code.
     *
     * @return The corresponding currency code.
     */
    public String getCode() {
        return this.code;
    }
}
