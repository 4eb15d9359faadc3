package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.NewlandError;

interface IValidationListener {
    void onSuccess(String random, String authorizationCode);

    void onError(in NewlandError error);
}
