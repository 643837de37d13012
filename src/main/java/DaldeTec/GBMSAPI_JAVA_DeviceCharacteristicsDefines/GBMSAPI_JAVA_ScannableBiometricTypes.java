/*
 * Bit flags for the biometric object types a scanner can capture, one bit per type. A supported
 * set is an OR of them, and each type is tested with a nonzero & check.
 */
package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//Possible values for the scannable biometric type returned in the GBMSAPI_ScannerData structure.
public class GBMSAPI_JAVA_ScannableBiometricTypes {

	/**
	 * Zero sets no bit, so it is compared with == rather than masked; & with it always gives 0.
	 */
	public static final int GBMSAPI_JAVA_SBT_NO_OBJECT_TYPE = (0);
	public static final int GBMSAPI_JAVA_SBT_ROLL_SINGLE_FINGER = (1 << 0);
	public static final int GBMSAPI_JAVA_SBT_FLAT_SINGLE_FINGER = (1 << 1);
	public static final int GBMSAPI_JAVA_SBT_FLAT_SLAP_4 = (1 << 2);
	public static final int GBMSAPI_JAVA_SBT_FLAT_SLAP_2 = (1 << 3);
	public static final int GBMSAPI_JAVA_SBT_FLAT_THUMBS_2 = (1 << 4);
	/**
	 * Declared among the flat types but uses bit 8, which comes after the palm bits 5 to 7.
	 */
	public static final int GBMSAPI_JAVA_SBT_FLAT_INDEXES_2 = (1 << 8);
	public static final int GBMSAPI_JAVA_SBT_FLAT_LOWER_HALF_PALM = (1 << 5);
	public static final int GBMSAPI_JAVA_SBT_FLAT_UPPER_HALF_PALM = (1 << 6);
	public static final int GBMSAPI_JAVA_SBT_FLAT_WRITER_PALM = (1 << 7);
	public static final int GBMSAPI_JAVA_SBT_ROLLED_THENAR = (1 << 9);
	public static final int GBMSAPI_JAVA_SBT_ROLLED_JOINT = (1 << 10);
	public static final int GBMSAPI_JAVA_SBT_PLAIN_JOINT_LEFT_SIDE = (1 << 11);
	public static final int GBMSAPI_JAVA_SBT_PLAIN_JOINT_RIGHT_SIDE = (1 << 12);
	public static final int GBMSAPI_JAVA_SBT_ROLLED_JOINT_CENTER = (1 << 13);
	public static final int GBMSAPI_JAVA_SBT_ROLLED_TIP = (1 << 14);
	public static final int GBMSAPI_JAVA_SBT_ROLLED_UP = (1 << 15);
	public static final int GBMSAPI_JAVA_SBT_ROLLED_DOWN = (1 << 16);
	public static final int GBMSAPI_SBT_ROLLED_HYPOTHENAR = (1 << 17);
	/**
	 * 1<<31 is negative as an int, so signed comparisons such as > 0 miss it.
	 */
	public static final int GBMSAPI_JAVA_SBT_PHOTO = (1 << 31);

}
