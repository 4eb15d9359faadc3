package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.NewlandError;

interface INewlandAuthorizedServiceListener {
    void onSuccess(String authorizationCode);

    void onError(in NewlandError error);
}
