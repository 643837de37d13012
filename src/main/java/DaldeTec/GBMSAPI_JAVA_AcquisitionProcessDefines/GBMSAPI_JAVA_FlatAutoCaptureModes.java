package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

//Values allowing to set the mode used during Flat AutoCapture.
public class GBMSAPI_JAVA_FlatAutoCaptureModes {
	/**
	 * 0 disables auto-capture, so a zero-initialised mode setting means no auto-capture. The modes
	 * are exclusive values from 0 to 4, not bits, so exactly one is passed.
	 */
	public static final int GBMSAPI_FAM_NO_AUTOCAPTURE = 0; //No auto-capture acquisition.
	public static final int GBMSAPI_FAM_NORMAL = 1; //Normal autocapture mode. A window is open when the scanner is idle and the images are sent to the host software as long as GBMSAPI_Scanner_Stop is not called.
	public static final int GBMSAPI_FAM_OBFUSCATED_PREVIEW = 2; //Images are sent periodically rather than continuously when the Normal autocapture mode is selected (see above). On top of that the images received while the scanner is idle are even more obfuscated. The default scanner window is hidden.
	public static final int GBMSAPI_FAM_AUTO_CAPTURE_ON_DEVICE = 3; //Device Autocapture mode: the fingerprints images are never sent to the host USB port. The default scanner window is hidden.
	/**
	 * In this mode the receive buffer must be 1024 bytes for the template, not sized for an image.
	 */
	public static final int GBMSAPI_FAM_ENCRYPTED_TEMPLATE_ONLY = 4; //Only the template is received by the host in response and no scanner window is open. A 1024-bytes buffer (fixed in current implementation) for the template must be allocated instead. After a matching attempt it will be filled-in with the template data, encrypted using an AES-256 algorithm. The matching attempt may be against encrypted or unencrypted template.
}
