package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;
import com.newland.pospp.openapi.services.IValidationListener;

/**
 * The terminal-management app's authorization service (action
 * com.newland.pospp.openapi.services.INewlandAuthorizedService), as the tree calls it.
 */
interface INewlandAuthorizedService {
    void getAuthorizationCode(INewlandAuthorizedServiceListener listener);

    void getAuthorizationCodeByRandom(String packageName, String random, INewlandAuthorizedServiceListener listener);

    void verifyAndGetCode(String packageName, String token, String random, IValidationListener listener);

    void verify(String token, IValidationListener listener);
}
