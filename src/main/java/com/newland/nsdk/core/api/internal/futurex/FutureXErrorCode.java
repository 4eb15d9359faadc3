/*
 * Named integer error codes, so callers can compare a returned code against a name instead of a
 * raw number. Every value is negative, and all except COMMAND_NOT_SUPPORTED_IN_PROTOCOL_VERSION
 * lie between -98304 and -98372. The class holds no state and cannot be instantiated.
 */
package com.newland.nsdk.core.api.internal.futurex;

/**
 * FutureX错误码
 *
 */
public class FutureXErrorCode {
    /**
     * Constants are not in numeric order, so search by value before adding a new one; no constant
     * uses -98323 or -98358. These are static final int fields with literal values, so Java
     * inlines them into compiled callers, and changing a value means recompiling every caller.
     */
    public static final int CERT_ALREADY_LOADED = -98314;
    public static final int CERTIFICATE_ALGORITHM_MISMATCH = -98351;
    public static final int CERTIFICATE_EXPIRED = -98349;
    public static final int CERT_NOT_FOUND = -98317;
    public static final int CERT_NOT_TRUSTED = -98315;
    public static final int CERT_STATUS_NOT_READABLE = -98326;
    /**
     * The only code outside the -98304 to -98372 band.
     */
    public static final int COMMAND_NOT_SUPPORTED_IN_PROTOCOL_VERSION = -6147;
    public static final int COMMUNICATION_ERROR = -98335;
    public static final int DECRYPTION_FAILED = -98324;
    public static final int DEVICE_GROUP_DOES_NOT_SUPPORT_ALGORITHM = -98352;
    public static final int DEVICE_NOT_IDENTIFIED = -98348;
    /**
     * Distinct from DEVICE_IS_LOCKED (-98363) despite the similar name, so a check against one
     * never matches the other.
     */
    public static final int DEVICE_LOCKED = -98365;
    public static final int DUKPT_KEY_EOL = -98308;
    public static final int ENCRYPTION_FAILED = -98322;
    public static final int ENCRYPTION_KEY_LOST = -98325;
    public static final int ENCRYPTION_KEY_NOT_FOUND = -98305;
    public static final int ERROR_CREATING_KEY_BLOCK_STRUCTURE = -98360;
    public static final int ERROR_GENERATING_NONCE = -98354;
    public static final int ERROR_PROCESSING_SESSION_KEY = -98362;
    public static final int ERROR_VALIDATING_DEVICE_NAME = -98357;
    public static final int ERR_DUPLICATE_KEY = -98311;
    public static final int ERR_GT4_CALIBRATION = -98313;
    public static final int ERR_PED_KEY_DELIVERY = -98318;
    public static final int FIELD_OUT_OF_RANGE = -98327;
    public static final int FUNCTION_NOT_FOUND = -98339;
    public static final int FUNCTION_NOT_SUPPORTED = -98336;
    public static final int HARDWARE_FAILURE = -98332;
    public static final int HASHING_ALGORITHM_MISSING = -98353;
    public static final int INCORRECT_KEY_TYPE = -98346;
    public static final int INTERNAL_ERROR = -98361;
    public static final int INVALID_ASN1 = -98321;
    public static final int INVALID_CERTIFICATE_DATA = -98342;
    public static final int INVALID_CERTIFICATE_REQUEST = -98343;
    public static final int INVALID_CERT = -98316;
    public static final int INVALID_CHARACTER = -98328;
    public static final int INVALID_DEVICE = -98347;
    public static final int INVALID_ENCRYPTION_KEY_FORMAT = -98306;
    /**
     * Lowest magnitude in the band: -98304.
     */
    public static final int INVALID_KEY_SLOT = -98304;
    public static final int INVALID_KEYBLOCK = -98338;
    public static final int INVALID_MAC = -98307;
    public static final int INVALID_MESSAGE_FORMAT = -98333;
    public static final int INVALID_MESSAGE_LENGTH = -98334;
    public static final int INVALID_PRIVATE_KEY_DATA = -98341;
    public static final int INVALID_PUBLIC_KEY_DATA = -98340;
    public static final int INVALID_SIGNATURE = -98319;
    public static final int INVALID_TOKEN = -98337;
    public static final int MAJOR_KEY_MISSING = -98331;
    /**
     * Highest magnitude in the band: -98372.
     */
    public static final int MAX_CERT_SIZE_EXCEEDED = -98372;
    public static final int MISSING_DEVICE_ENCRYPTION_CERTIFICATE = -98359;
    public static final int NO_CERTIFICATES_IN_PKCS_DATA = -98344;
    public static final int NO_NAMES_MATCH_SPECIFIED_NAME = -98345;
    public static final int PED_MORE_KEYS_AVAILABLE = -98320;
    public static final int RD_LENGTH_INCORRECT = -98371;
    public static final int SECURITY_NOT_ENABLED = -98309;
    public static final int TAMPER_ERROR = -98312;
    public static final int TOKEN_MISSING = -98330;
    public static final int TOO_FEW_COMPONENTS = -98310;
    public static final int UNABLE_TO_GENERATE_KEY = -98350;
    public static final int USER_CERTIFICATE_TREE_IS_NOT_CHAIN = -98356;
    public static final int VALUE_OUT_OF_RANGE = -98329;
    public static final int VERSION_NOT_SUPPORTED = -98355;
    /**
     * Sits next to -98371 and -98372 in value, although it is declared apart from them.
     */
    public static final int ERROR_SENDING_KEYS = -98370;

    public static final int DEVICE_IS_LOCKED = -98363;
    public static final int ALLOW_MULITPLE_KEYLOAD = -98364;

    /**
     * These four lines cover -98366 through -98369, with REMOTE_DEVICE_NOT_FOUND taking the lowest
     * magnitude, -98366.
     */
    public static final int PEDI_ERROR_CC_LENGTH = -98367;
    public static final int PEDI_ERROR_CD_LENGTH = -98369;
    public static final int PEDI_ERROR_CONVERSION = -98368;
    public static final int REMOTE_DEVICE_NOT_FOUND = -98366;

    /**
     * The private constructor blocks new from other classes, and the throw also stops
     * instantiation through reflection, so the class only holds constants.
     */
    private FutureXErrorCode() {
        throw new IllegalStateException("Utility class");
    }
}
