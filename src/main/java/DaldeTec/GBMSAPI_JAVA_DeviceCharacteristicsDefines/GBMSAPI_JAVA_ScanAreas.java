package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//Values to set the scan areas for the different biometric acquisition types/the scanners. See also the GBMSAPI_Scanner_SetScanArea function.

public class GBMSAPI_JAVA_ScanAreas {
	/**
	 * Single-bit values from bits 0 to 4, plus bit 28 for PHOTO. FULL_FRAME is 1 and PHOTO is
	 * 0x10000000.
	 */
	public static final int GBMSAPI_JAVA_SA_FULL_FRAME = (1<<0); // Scan the full area of the scanner.
	public static final int GBMSAPI_JAVA_SA_ROLL_IQS = (1<<1); // Scan the IQS/DS40-IQS selected rolled area.
	public static final int GBMSAPI_JAVA_SA_ROLL_GA = (1<<2); // Scan the DS40-GA selected rolled area.
	public static final int GBMSAPI_JAVA_SA_ROLL_THENAR = (1<<3); // Scan the IQS/MS1000/DS40N/DS32 selected area for rolled thenars.
	public static final int GBMSAPI_JAVA_SA_ROLL_JOINT = (1<<4); // Scan the IQS/MS1000/DS40N/DS32 selected area for rolled joints.
	public static final int GBMSAPI_JAVA_SA_PHOTO = (1<<28); // Scan the photo area of the scanner. This is used just to set the scan area.
}
