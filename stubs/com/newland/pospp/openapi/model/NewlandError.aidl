package com.newland.pospp.openapi.model;

parcelable NewlandError;
