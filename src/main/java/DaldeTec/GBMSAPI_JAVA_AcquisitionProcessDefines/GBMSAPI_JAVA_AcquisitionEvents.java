/*
 * Bit flags, one per bit from 0 to 5, that name acquisition events. Several can be ORed into one
 * int, and each is tested with a nonzero & check.
 */
package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

public class GBMSAPI_JAVA_AcquisitionEvents {
	public static final int GBMSAPI_JAVA_AE_SCANNER_STARTED = 1<<0;
	public static final int GBMSAPI_JAVA_AE_VALID_FRAME_ACQUIRED = 1<<1;
	public static final int GBMSAPI_JAVA_AE_PREVIEW_PHASE_END = 1<<2;
	public static final int GBMSAPI_JAVA_AE_ACQUISITION_END = 1<<3;
	public static final int GBMSAPI_JAVA_AE_ACQUISITION_ERROR = 1<<4;
	public static final int GBMSAPI_JAVA_AE_ENCRYPTED_FRAME_AES_256 = 1<<5;
}
