/*
 * Maps the camera XML element onto a bean through XStream field aliases. Integer fields hold open,
 * open_back, flashlight and the front and back last status, and strings hold the model and
 * resolution of each side. The Java field names carry a camera prefix that the XML names lack, so
 * the alias, not the field name, decides which element is read.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("camera")
public class CameraInfo {
    /**
     * Integer fields here stay null when their element is missing, which a caller must handle
     * before unboxing.
     */
    @XStreamAlias("open")
    private Integer cameraOpen;

    @XStreamAlias("open_back")
    private Integer cameraOpenBack;

    @XStreamAlias("flashlight")
    private Integer cameraFlashlight;

    /**
     * Model strings hold the element text as given, with no trimming or checks in this bean.
     */
    @XStreamAlias("back_model")
    private String cameraBackModel;

    @XStreamAlias("front_model")
    private String cameraFrontModel;

    /**
     * Resolution is kept as raw text; nothing here splits it into width and height.
     */
    @XStreamAlias("back_resolution")
    private String cameraBackResolution;

    @XStreamAlias("front_resolution")
    private String cameraFrontResolution;

    /**
     * Front and back status come from the separate elements front_last_status and back_last_status
     * and are stored independently, so one may be null while the other is set.
     */
    @XStreamAlias("front_last_status")
    private Integer cameraFrontLastStatus;

    @XStreamAlias("back_last_status")
    private Integer cameraBackLastStatus;

    public Integer getCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(Integer cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public Integer getCameraOpenBack() {
        return cameraOpenBack;
    }

    public void setCameraOpenBack(Integer cameraOpenBack) {
        this.cameraOpenBack = cameraOpenBack;
    }

    public Integer getCameraFlashlight() {
        return cameraFlashlight;
    }

    public void setCameraFlashlight(Integer cameraFlashlight) {
        this.cameraFlashlight = cameraFlashlight;
    }

    public String getCameraBackModel() {
        return cameraBackModel;
    }

    public void setCameraBackModel(String cameraBackModel) {
        this.cameraBackModel = cameraBackModel;
    }

    public String getCameraFrontModel() {
        return cameraFrontModel;
    }

    public void setCameraFrontModel(String cameraFrontModel) {
        this.cameraFrontModel = cameraFrontModel;
    }

    public String getCameraBackResolution() {
        return cameraBackResolution;
    }

    public void setCameraBackResolution(String cameraBackResolution) {
        this.cameraBackResolution = cameraBackResolution;
    }

    public String getCameraFrontResolution() {
        return cameraFrontResolution;
    }

    public void setCameraFrontResolution(String cameraFrontResolution) {
        this.cameraFrontResolution = cameraFrontResolution;
    }

    public Integer getCameraFrontLastStatus() {
        return cameraFrontLastStatus;
    }

    public void setCameraFrontLastStatus(Integer cameraFrontLastStatus) {
        this.cameraFrontLastStatus = cameraFrontLastStatus;
    }

    public Integer getCameraBackLastStatus() {
        return cameraBackLastStatus;
    }

    public void setCameraBackLastStatus(Integer cameraBackLastStatus) {
        this.cameraBackLastStatus = cameraBackLastStatus;
    }
}
