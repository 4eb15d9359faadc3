package com.selveto.hyperterminal.aidl;

parcelable SettingRequest;
