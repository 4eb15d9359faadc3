package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the period of time at the end of which a given amount of property will be paid or collected. 
//This period is expressed in its largest available unit.
public enum Frequency3Code {
    //Yearly
    YEAR,
    //Monthly
    MNTH,
    //Quarterly
    QURT,
    //Fortnightly
    MIAN,
    //Weekly
    WEEK,
    //DailyPayable
    DAIL,
    //OneStrokeOnly
    TEND
}
