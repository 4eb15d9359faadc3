package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the type of stored value account. MERC here differs from MERC in
 * TransactionEnvironment1Code and ReversalReason1Code; the same four letters mean different things
 * in each code set, so never map between them by name.
 */
public enum StoredValueAccountType1Code {
    //The stored  value  is  to  be  credited  or  debited  from  a  funding account. Note, in implementations, the details of this debit / credit operation are not defined by this protocol
    BNKA,
    //Closed Wallet Value Card – The stored value is held to the wallet value fund.
    CWVC,
    //The stored value is to be credited or debited from a copayment account.
    CPYA,
    //Electronic Money Account
    ELMY,
    //Gift Card
    GIFT,
    //Gift Certificate
    GCER,
    //Multi Location Value Card - The stored  value  is  held to an external entity
    MLVC,
    //Open Location Value Card - The stored value closed visibility to the multiple locations
    OLVC,
    //Merchant  Account.  The stored value is related to a merchant  account for  a  card  acceptor  receiving  payments  against  the  issuance  of vouchers
    MERC,
    //Any other account.
    OTHR,
    //Phone Account.
    PHON,
    //Physical  Value  Card  -  The  stored  value  related  to  a  physical  card  is updated at the sam e time as the mobile device where the stored value is maintained is updated.
    CARD,
    //Travel Value Card - The stored value closed visibility to a single location AND a restricted timeframe
    TRVL
}
