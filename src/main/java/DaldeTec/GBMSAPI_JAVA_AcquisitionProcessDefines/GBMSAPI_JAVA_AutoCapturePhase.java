package DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines;

//Values for the Auto_Capture_Phase field of the EventDetails input of the Scanner_ScannerAcquisition function callback.
public class GBMSAPI_JAVA_AutoCapturePhase {
	/**
	 * These phases are plain values, not bit flags, so compare them with ==. OFF is 0, so a
	 * zero-initialised field reads as AutoCapture not active. Only one phase applies at a time.
	 */
	public static final int GBMSAPI_JAVA_ACP_OFF = 0; //AutoCapture is not active.
	public static final int GBMSAPI_JAVA_ACP_WAIT_FINGER = 1; //Preview phase. Waiting for finger placed on the scanner to be captured.
	public static final int GBMSAPI_JAVA_ACP_SELECT_IMAGE = 2; //Acquisition phase. Selecting the best image from a set of received frames.
	public static final int GBMSAPI_JAVA_ACP_BEST_IMAGE_STOP = 3; //Acquisition stopped due to best image selection. It is not necessary to check SDR_SELECT_BEST_IMAGE parameter see GBMSAPI_JAVA_AvailableScannerDataDefines.
	public static final int GBMSAPI_JAVA_ACP_BEST_IMAGE_STOP_PRELIMINARY = 4; //Temporary acquisition end notification without stopping acquisition, so that acquisition can continue. It is not necessary to check SDR_SELECT_BEST_IMAGE. Note that for this phase to be triggered it is necessary to have SDR_SELECT_BEST_IMAGE parameter set (see GBMSAPI_JAVA_AvailableScannerDataDefines).
}
