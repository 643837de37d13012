package DaldeTec.GBMSAPI_JAVA_ErrorCodesDefines;

/**
 * Codes 0 to 11 follow the native API, and 30 and above come from this Java wrapper.
 * USB_PROTOCOL_VERSION_NOT_ALLOWED shares value 10, so a switch can list only one of the two
 * names.
 */
public class GBMSAPI_JAVA_ErrorCodes {
	/**
	* No error.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_NO_ERROR          =  0;

	/**
	* USB driver not present or protection driver not working.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_USB_DRIVER        =  1;

	/**
	* Device not found.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_DEVICE_NOT_FOUND  =  2;

	/**
	* Unable to create thread on USB.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_USB_THREAD        =  3;

	/**
	* Parameter out of range.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_PARAMETER         =  4;

	/**
	* Scanner not configured.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_SCANNER_NOT_CONFIGURED =  5;

	/**
	* Device not responding.<br>
	* See ::gbmsapiDevIOCTL and ::gbmsapiAbort.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_DEVICE_NOT_RESPONDING =  6;

	/**
	* Scanner communication error.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_SCANNER_COMMUNICATION =  7;

	/**
	* Option not applicable for current scanner.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_UNAVAILABLE_OPTION =  8;

	/**
	* Application internal error, do not use.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_INTERNAL          =  9;

	/**
	* Computer does not support Full speed USB.
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_USB_FULLSPEED_NOT_SUPPORTED = 10;

	/**
	* Alias for GBMSAPI_JAVA_ERROR_CODE_USB_FULLSPEED_NOT_SUPPORTED.
	* \deprecated
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_USB_PROTOCOL_VERSION_NOT_ALLOWED = GBMSAPI_JAVA_ERROR_CODE_USB_FULLSPEED_NOT_SUPPORTED;

	/**
	* Device locked by client application. 
	*/
	public static final int GBMSAPI_JAVA_ERROR_CODE_DEVICE_LOCKED     = 11;
	
	// Errors added by Java wrapper

	//! Specific scanner's DLL could not be loaded (might be differences between us version and DLL version) 
	public static final int GBMSAPI_JAVA_ERROR_CODE_SPECIFIC_DLL_NOT_LOADED = 30; 
	//! JNA Cannot map the specific scanner method - method probably does not exist for the specific scanner. 
	public static final int GBMSAPI_JAVA_ERROR_CODE_METHOD_NOT_SUPPORTED	= 31; 
	public static final int GBMSAPI_JAVA_ERROR_CODE_OBJECT_TYPE_NOT_SUPPORTED = 32;
	public static final int GBMSAPI_JAVA_ERROR_CODE_SCAN_AREA_NOT_SUPPORTED = 33;
	public static final int GBMSAPI_JAVA_ERROR_CODE_ACQUISITION_THREAD	    = 34;
	public static final int GBMSAPI_JAVA_ERROR_CODE_ACQUISITION_ALREADY_STARTED	= 35;
	public static final int GBMSAPI_JAVA_ERROR_CODE_FEATURE_NOT_SUPPORTED	= 36; //!< Licensed feature not supported
	public static final int GBMSAPI_JAVA_ERROR_CODE_CURRENT_DEV_NOT_SET		= 37;
	public static final int GBMSAPI_JAVA_ERROR_CODE_MEMORY_ALLOCATION		= 38;
	public static final int GBMSAPI_JAVA_ERROR_CODE_GENERIC					= 39; //!< Unknown error code from the API
	public static final int GBMSAPI_JAVA_ERROR_CODE_OUTSIDE_ACQUISITION		= 40; //!< A call for GetImage is done outside the snap, or baserAlgo::Hold was called
	public static final int GBMSAPI_JAVA_ERROR_CODE_NOT_ALLOWED_FAKE_FINGER_DETECTED = 41;
	/**
	 * 255 reports a Java exception rather than a device status, and sits apart from the 30 to 41
	 * wrapper range.
	 */
	public static final int GBMSAPI_JAVA_ERROR_CODE_EXCEPTION				= 255;
	
	/**
	 * This is one static, non-final string shared by all callers. It is null until something
	 * assigns it, and the last value written wins.
	 */
	public static String GBMSAPI_JAVA_ERROR_CODE_EXCEPTION_STRING;

}
