/*
 * Codes for preloaded general LCD messages in three groups: Byte codes from 17 to 31 that start
 * one past the last diagnostic code, 16; Byte codes from 0x40 to 0x4a; and two int codes, 0x4e and
 * 0x4f.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

public class GBMSAPI_JAVA_PreloadedGeneralMessages {
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_ACQUISITION_PROGRESS           = 17;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_ACQUISITION_STOPPED             = 18;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_ACQUISITION_SUCCESSFUL          = 19;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_AUTOACEPT_CONDITION_NO_SATISFIED= 20;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_AND_DIAG_EMPTY                  = 21;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_DIAG_PROGRESS_DONT_PUT_FINGER   = 22;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_FINGER_INCLINATION_DETECTED     = 23;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_INCOMPLETE_PATTERN_DETECTED     = 24;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_INVALID_PATTERN_DETECTED        = 25;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_NO_FINGERPRINT_DETECTED         = 26;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_RELEASE_PEDAL                   = 27;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_ROTATION_NO_COMPLETED           = 28;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_SEGMENTATION_FAILED             = 29;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_SEGMENT_BOUNDING_PROBLEM        = 30;
	/**
	 * 31 closes the first run, which goes from 17 with no gaps.
	 */
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_SEQUENCE_CHECK_FAILED           = 31;

	/**
	 * 0x40 is 64, so values 32 to 63 are left unassigned between the two Byte groups.
	 */
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_PREVIEW                         = 0x40;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_PROCESSING                      = 0x41;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_LEFT_RIGHT_MIXUP                = 0x42;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_POSSIBLE_LEFT_RIGHT_MIXUP       = 0x43;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_EVALUATE_THE_RESULT             = 0x44;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_REPEATING                       = 0x45;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_SAVING_IMAGE                    = 0x46;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_AMBIGUOUS_SLAP                  = 0x47;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_INCOMPLETE_SLAP                 = 0x48;
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_POSSIBLE_INCOMPLETE_SLAP        = 0x49;
	/**
	 * 0x4a is 74 and ends the second run; 0x4b to 0x4d are not assigned here.
	 */
	public static final Byte GBMSAPI_JAVA_VILCD_MSG_ACQUISITION_TIME_OUT            = 0x4a;

	/**
	 * These two are int rather than Byte, unlike the codes above; 0x4e is 78 and 0x4f is 79, just
	 * below the diagnostic int code 80.
	 */
	public static final int GBMSAPI_VILCD_MSG_DRY_FINGER = 0x4e;
	public static final int GBMSAPI_VILCD_MSG_WET_FINGER = 0x4f;
}
