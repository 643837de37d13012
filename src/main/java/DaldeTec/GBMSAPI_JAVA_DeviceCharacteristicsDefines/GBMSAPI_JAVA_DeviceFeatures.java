/*
 * Bit flags for device-specific features, using bits 0 through 22 with none skipped, combined in
 * one int. A feature is present when (features & flag) != 0. For example, a value of 0x6000 holds
 * the USB 3.0 bit 13 (0x2000) and the hardware antifake bit 14 (0x4000).
 */
package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//	Flags for the Device_Specific_Features field and the GBMSAPI_Scanner_GetDeviceSpecificFeatures function.

public class GBMSAPI_JAVA_DeviceFeatures {
	public static final int GBMSAPI_JAVA_DF_MULTIPLE_USB_CONNECTIONS_ALLOWED = (1 << 0);
	public static final int GBMSAPI_JAVA_DF_AUTO_CAPTURE_BLOCKING = (1 << 1);
	public static final int GBMSAPI_JAVA_DF_1000DPI_RESOLUTION = (1 << 2);
	public static final int GBMSAPI_JAVA_DF_IMAGE_ROTATION = (1 << 3);
	public static final int GBMSAPI_JAVA_DF_PERMANENT_USER_DATA_STORAGE = (1 << 4);
	public static final int GBMSAPI_JAVA_DF_FRAME_RATE_SETTING = (1 << 5);
	public static final int GBMSAPI_JAVA_DF_FW_INFO_RETRIEVE = (1 << 6);
	public static final int GBMSAPI_JAVA_DF_ROLL_AREA_IQS = (1 << 7);
	public static final int GBMSAPI_JAVA_DF_ROLL_AREA_GA = (1 << 8);
	public static final int GBMSAPI_JAVA_DF_DRY_SKIN_IMG_ENHANCE = (1 << 9);
	public static final int GBMSAPI_JAVA_DF_ROLL_OBJECT_STRIPE = (1 << 10);
	public static final int GBMSAPI_JAVA_DF_UPDATE_BACKGROUND_IMAGE = (1 << 11);
	public static final int GBMSAPI_JAVA_DF_ENABLE_BLOCK_ROLL_COMPOSITION = (1 << 12);
	public static final int GBMSAPI_JAVA_DF_USB_3_0_SUPPORT = (1 << 13);
	/**
	 * Hardware and software antifake are separate bits 14 and 15, and bit 20 adds a further
	 * software variant, so a device can report any mix of the three.
	 */
	public static final int GBMSAPI_JAVA_DF_HW_ANTIFAKE = (1 << 14);
	public static final int GBMSAPI_JAVA_DF_SW_ANTIFAKE = (1 << 15);
	public static final int GBMSAPI_JAVA_DF_HEATER = (1 << 16);
	public static final int GBMSAPI_JAVA_DF_DATA_ENCRYPTION = (1 << 17);
	public static final int GBMSAPI_JAVA_DF_IMAGE_ENCRYPTION = (1 << 18);
	public static final int GBMSAPI_JAVA_DF_ISO_19794_2_2005 = (1 << 19);
	public static final int GBMSAPI_JAVA_DF_SW_INTERNAL_IMAGE_ANTIFAKE = (1 << 20);
	public static final int GBMSAPI_JAVA_DF_DEVICE_LOCK = (1 << 21);
	/**
	 * Bit 22, value 0x400000, is the highest listed feature.
	 */
	public static final int GBMSAPI_JAVA_DF_SLAP_SEGMENTATION = (1 << 22);
}
