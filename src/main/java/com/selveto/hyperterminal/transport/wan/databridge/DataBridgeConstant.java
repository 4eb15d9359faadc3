/*
 * Groups the status messages and numeric result codes passed back to callers of the data bridge.
 * WanRespSender draws on the SUCCESS message and the SUCCESS and PROCESSING codes.
 */
package com.selveto.hyperterminal.transport.wan.databridge;

public class DataBridgeConstant {
    public static class StatusMessage {
        public static final String PARA = "Please contact the administrator: Parameters error";
        public static final String REPEAT = "Repeat payment";
        public static final String INQUIRE = "Inquire data is null";
        public static final String INIT = "Please contact the administrator: Initialization is abnormal";
        public static final String ACQUIRER = "Please contact the administrator: The acquirer app isn`t installed";
        public static final String SUCCESS = "Success";
        public static final String FAILURE = "Failure";
        public static final String CANCEL = "Cancel";
        public static final String UNREGISTER = "Please contact the administrator: Third-party app didn`t register the listener";
        public static final String CONTACT = "Please contact the administrator: ";
        public static final String UNKOWN = "Please contact the administrator: Unknown error: ";
    }

    /**
     * PROCESSING marks an intermediate reply; codes in the 2700 to 2799 range are final outcomes.
     */
    public static class ResultCode {
        public static final int PROCESSING = 2400;
        public static final int SUCCESS = 2700;
        public static final int FAILURE = 2701;
        public static final int CANCEL = 2702;
        public static final int OTHERS = 2799;
    }
}
