package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//Values for the Gbms_3_Cmd_SetFrameRate command. Used to set the frame rate in the current status. It does not change the default frame rate in the Enable_In_Scanner_Setting
//field of the ConfigurationData input in the Scanner_SetDeviceConfig function. All sub processes/applications that operate with the same device will use the new frame rate.
//(*) Device Type (see Scanner_GetDeviceInfo). *	All scanners have a standard normal frame rate. There is also a FullRes frame rate applying to the full resolution preview that can be enabled
//												or disabled using the High_Res_In_Preview field in the FrameRateOptions structure.
public class GBMSAPI_JAVA_FrameRateOptions {

	/**
	 * Each value is a distinct single bit (1, 2, 4, 8 and 16), so the values never overlap when
	 * tested with &. ROLL_AREA | HIGH_RES_IN_PREVIEW gives 0x11.
	 */
	public static final int GBMSAPI_JAVA_FRO_ROLL_AREA = 1;
	public static final int GBMSAPI_JAVA_FRO_FULL_RESOLUTION_MODE = 2;
	public static final int GBMSAPI_JAVA_FRO_FLAT_OBJECT_ON_ROLL_AREA = 0x4;
	public static final int GBMSAPI_JAVA_FRO_ADAPT_ROLL_AREA_POSITION = 0x8;
	public static final int GBMSAPI_JAVA_FRO_HIGH_RES_IN_PREVIEW = 0x10;

	//See the slect_roll_area value for the GBMSAPI_JAVA_FRO_ROLL_AREA setting.

}
