package com.newland.pospp.mtms.client.kernel.service.aidl;

parcelable StatisticalData;
