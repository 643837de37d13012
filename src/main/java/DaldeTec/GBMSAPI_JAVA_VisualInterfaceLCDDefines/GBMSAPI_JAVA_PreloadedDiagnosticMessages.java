/*
 * Byte codes for preloaded diagnostic LCD messages, numbered one after another from 5 to 16 with
 * no gaps, plus one int code of 80 that sits well outside that run.
 */
package DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines;

public class GBMSAPI_JAVA_PreloadedDiagnosticMessages {
	// GBMSAPI values
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_SCANNER_SURFACE_NOT_NORMA   = 5;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_SCANNER_FAILURE             = 6;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_COMPOSITION_SLOW            = 7;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_FLAT_FINGER_SLIDING         = 8;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_EXT_LIGHT_TOO_STRONG        = 9;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_FINGER_OUT_OF_REGION_LEFT   = 10;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_FINGER_OUT_OF_REGION_RIGHT  = 11;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_FINGER_OUT_OF_REGION_TOP    = 12;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_FINGER_DISPLACED_DOWN       = 13;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_VSROLL_IMPROPER_ROLL        = 14;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_VSROLL_TOO_FAST_ROLL        = 15;
	public static final Byte GBMSAPI_JAVA_VILCD_DIAGNOSTIC_VSROLL_TOO_NARROW_ROLL      = 16;
	/**
	 * Declared as int, not Byte like the codes above, so storing it in a byte needs an explicit
	 * cast; its value 80 also lies beyond the 5 to 16 run.
	 */
	public static final int GBMSAPI_VILCD_DIAGNOSTIC_VSROLL_TOO_SHORT_ROLL			   = 80;
}
