package com.selveto.nexo.scap.sdkal.card;

public interface CardReaderCallback {

    /**
     * 寻卡，不区分磁条卡、接触式卡、非接卡都会进来
     */
    void onFindCard(CardReadType cardType);

    /**
     * 寻卡过程失败
     * @param error 错误码
     */
    void onFail(int error, String msg);
}
