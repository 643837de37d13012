/*
 * Two nested interfaces hold int codes, implicitly public static final, for USB idle-disable
 * settings. The protocol codes 2 and 3 share bit 1, so they are distinct values compared with ==,
 * not masks.
 */
package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

//Identification and default settings of USB Idle Disable options
public class GBMSAPI_JAVA_OperatingSystemIdleDisableSettings {

    public interface GBMSAPI_IdleDisableConfigValues_Enum
    {
        int GBMSAPI_IdleDisableConfigValues_UseDefault = 0x00;
        int GBMSAPI_IdleDisableConfigValues_DoNotUse = 0x01;
        int GBMSAPI_IdleDisableConfigValues_ForcedUse = 0x02;
    }

    public interface GBMSAPI_IdleDisableUsbProtocols_Enum
    {
        int GBMSAPI_IdleDisableUsbProtocols_2_0 = 0x02;
        int GBMSAPI_IdleDisableUsbProtocols_3_0 = 0x03;
    }

}
