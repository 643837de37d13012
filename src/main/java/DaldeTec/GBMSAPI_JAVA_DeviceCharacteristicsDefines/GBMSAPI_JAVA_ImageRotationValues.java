package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//Used with the Rotation_And_Encryption field in the GBMSAPI_ConfigurationData structure. The Gbms_3_Cmd_SetUSBSpeed and the Gbms_3_Cmd_GetUSBSpeed allow to set or get the 
// current value until the next device reset. It does not change the Rotation_And_Encryption value but, if the option 
//GBMSAPI_JAVA_DF_IMAGE_ROTATION is supported (see Device_Specific Features in the <S2>,  the rotation configuration value 
//applied to the received images. For other scanners no rotation is applied, even though the Gbms_3_Cmd_SetImageRotation 
//command is used. All sub processes/applications that operate with the same device will use the new rotation value.
public class GBMSAPI_JAVA_ImageRotationValues {

	/**
	 * These are exclusive values from 0 to 3, not flags. 90_CW and 90_CCW swap width and height,
	 * so an 800x750 buffer becomes 750x800. NO and 180 keep the original size.
	 */
	public static final int GBMSAPI_JAVA_IMG_ROTATE_NO = 0; // Rotation applied is none.
	public static final int GBMSAPI_JAVA_IMG_ROTATE_90_CW = 1; // The received buffer is rotated 90° to the right.
	public static final int GBMSAPI_JAVA_IMG_ROTATE_90_CCW = 2; // The received buffer is rotated 90° to the left.
	public static final int GBMSAPI_JAVA_IMG_ROTATE_180 = 3; // The received buffer is rotated 180°, upside down.

}
