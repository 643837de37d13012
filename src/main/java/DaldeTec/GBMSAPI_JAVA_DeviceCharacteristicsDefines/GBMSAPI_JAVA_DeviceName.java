package DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines;

/**
 * Device IDs are one byte each and run from 0x01 to 0x20 without gaps. They are boxed Byte values
 * to match DeviceInfoStruct.DeviceID. Compare them with equals() or byteValue(), because == on
 * Byte compares references. Some names lack the JAVA infix, so search for both spellings.
 */
public class GBMSAPI_JAVA_DeviceName {
	public static final Byte GBMSAPI_JAVA_DN_DS84 = (byte) 0x01; // DS84
	public static final Byte GBMSAPI_JAVA_DN_MS500 = (byte) 0x02; // MS500 Hydra
	public static final Byte GBMSAPI_JAVA_DN_MS1000 = (byte) 0x03; // MS1000 Parrot
	public static final Byte GBMSAPI_JAVA_DN_VS3 = (byte) 0x04; // VS3 Hummingbird
	public static final Byte GBMSAPI_JAVA_DN_PS2 = (byte) 0x05; // PS2  Raptor
	public static final Byte GBMSAPI_JAVA_DN_DS40 = (byte) 0x06; // DS40 / ED500 Mallard
	public static final Byte GBMSAPI_JAVA_DN_DS26 = (byte) 0x07; // DS26 / ED250 Percugium
	public static final Byte GBMSAPI_JAVA_DN_MC500 = (byte) 0x08; // MC500 Goldcrest
	public static final Byte GBMSAPI_JAVA_DN_MSC500 = (byte) 0x09; // MSC500 Shrike
	public static final Byte GBMSAPI_JAVA_DN_DS40I = (byte) 0x0A; // DS40i Europhilia
	public static final Byte GBMSAPI_JAVA_DN_DS84C = (byte) 0x0B; // DS84C / ED504 Pitta
	public static final Byte GBMSAPI_JAVA_DN_MC517 = (byte) 0x0C; // MC517 Pythone
	public static final Byte GBMSAPI_JAVA_DN_DS32 = (byte) 0x0D; // DS32 Dunnocks
	public static final Byte GBMSAPI_JAVA_DN_MSC517 = (byte) 0x0E; // MSC517 Swiftlet
	public static final Byte GBMSAPI_JAVA_DN_MS527 = (byte) 0x0F; // MS527 Merlin
	public static final Byte GBMSAPI_DN_DS84t = (byte) 0x10; // DS84t Pitta ID1
	public static final Byte GBMSAPI_DN_DSID20 = (byte) 0x11; // DSID20 Oriole
	public static final Byte GBMSAPI_DN_MS527t = (byte) 0x12; // MS527T Merlin ID1
	public static final Byte GBMSAPI_DN_MS1027 = (byte) 0x13; // MC1027 Heron
	public static final Byte GBMSAPI_DN_CS500F = (byte) 0x14; // CS500F
	public static final Byte GBMSAPI_DN_CS500Q = (byte) 0x15; // CS500Q
	public static final Byte GBMSAPI_DN_CSTFT50 = (byte) 0x16; // TFT50
	public static final Byte GBMSAPI_DN_CSD101 = (byte) 0x17; // D101
	public static final Byte GBMSAPI_DN_CS1000q = (byte) 0x18; //CSD101-H
	public static final Byte GBMSAPI_JAVA_DN_DS40p = (byte) 0x19; // DS40p
	public static final Byte GBMSAPI_JAVA_DN_DS32p = (byte) 0x1A; // DS32p
	public static final Byte GBMSAPI_JAVA_DN_CSNOVA = (byte) 0x1B; // CSNOVA
	public static final Byte GBMSAPI_JAVA_DN_CSD201 = (byte) 0x1C; // CSD201
	public static final Byte GBMSAPI_JAVA_DN_DS84C_V2 = (byte) 0x1D; // DS84c (Pitta 2.0)
	public static final Byte GBMSAPI_JAVA_DN_DS84t_V2 = (byte) 0x1E; // DS84t (Pitta ID1 2.0)
	public static final Byte GBMSAPI_JAVA_DN_CS500F_V2 = (byte) 0x1F; // CS500F V2
    public static final Byte GBMSAPI_JAVA_DN_CS1000s = (byte) 0x20; // CS1000s

}
