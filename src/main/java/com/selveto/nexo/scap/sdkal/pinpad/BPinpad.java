package com.selveto.nexo.scap.sdkal.pinpad;

/**
 * 基于 newland device 的 pinpad 接口的实现类.
 */
public class BPinpad implements IPinpad {
}
