package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//The Optional_External_Equipment field of the ConfigurationData structure returned by the Scanner_GetDeviceInfo or Scanner_GetDeviceDescriptor functions provides information about the presence of
// external optional equipment. This is defined by the hardware purchased.
public class GBMSAPI_JAVA_OptionalExternalEquipment {
	/**
	 * Single-bit flags, one per equipment item. A value of 0 means no optional equipment is
	 * reported.
	 */
	public static final int GBMSAPI_JAVA_OED_PEDAL = (1<<0);
	public static final int GBMSAPI_JAVA_OED_SOUND = (1<<1);
	public static final int GBMSAPI_JAVA_OED_VUI_LED = (1<<2);
	public static final int GBMSAPI_JAVA_OED_VUI_LCD = (1<<3);
}
