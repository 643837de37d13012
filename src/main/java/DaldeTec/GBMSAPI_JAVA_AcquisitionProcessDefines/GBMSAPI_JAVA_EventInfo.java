/*
 * Bit masks naming which fields of an event's details are present, using bits 0 to 6, each tested
 * with a nonzero & check.
 */
package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

//Fields of the EventDetails input in the Scanner_ScannerAcquisition function.
public class GBMSAPI_JAVA_EventInfo {
	/**
	 * Bit 0, value 1. An event-details mask of 0x9 holds this bit and the acquisition-timeout bit
	 * 3 (1 + 8).
	 */
	public static final int GBMSAPI_JAVA_EI_ACQUISITION_PHASE = (1<<0);
	public static final int GBMSAPI_JAVA_EI_STOP_TYPE = (1<<1);
	public static final int GBMSAPI_JAVA_EI_PREVIEW_RES = (1<<2);
	public static final int GBMSAPI_JAVA_EI_ACQUISITION_TIMEOUT = (1<<3);
	public static final int GBMSAPI_JAVA_ENCRYPTED_IV_SIZE = (1<<4);
	public static final int GBMSAPI_JAVA_EI_ENCRYPTED_FRAME_AES_256 = (1<<4);
	public static final int GBMSAPI_JAVA_EI_IS_ISO_19794_2_2005_TEMPLATE = (1<<5);
	public static final int GBMSAPI_JAVA_EI_FRAME_NOT_PRESENT = (1<<6);
}
