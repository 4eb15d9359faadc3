package com.selveto.config.proxy;
