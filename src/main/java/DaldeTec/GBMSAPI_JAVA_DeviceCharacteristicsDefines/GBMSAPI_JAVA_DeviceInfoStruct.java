package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

import com.sun.jna.Structure;

/**
 * JNA maps this class to the native device info record. With no alignment padding it is 1 + 20 =
 * 21 bytes.
 */
@Structure.FieldOrder({"DeviceID", "DeviceSerialNumber"})
public class GBMSAPI_JAVA_DeviceInfoStruct extends Structure{
	public Byte DeviceID;


	//20-byte null terminated string not containing any special character. For ED (Enhanced Dual solution) scanners only the first 18 bytes are considered for comparison.
	public byte[] DeviceSerialNumber;


	public GBMSAPI_JAVA_DeviceInfoStruct() {

		// Without ALIGN_NONE, JNA could insert padding after DeviceID, and the serial number would
		// be read from the wrong offset.
		this.setAlignType(ALIGN_NONE);
		// JNA sizes the structure from this array length, so it must be allocated before use and
		// stay at 20 bytes.
		DeviceSerialNumber = new byte[GBMSAPI_JAVA_DeviceInfoConstants.GBMSAPI_JAVA_MAX_SN_LENGHT];
	}
}
