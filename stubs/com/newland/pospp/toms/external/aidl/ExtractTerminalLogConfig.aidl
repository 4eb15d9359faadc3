package com.newland.pospp.toms.external.aidl;

parcelable ExtractTerminalLogConfig;
