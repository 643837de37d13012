package FenraNo;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * The acquisition callback of GBMSAPI_StartAcquisition and GBMSAPI_StartAcquisition2. The library
 * calls it on its own thread for each acquisition event.
 */
public interface GBMSAPI_JAVA_AcquisitionEventsManagerCallbackInterface extends Callback {
    /**
     * OccurredEventCode holds GBMSAPI_JAVA_AcquisitionEvents bits, FrameErrorCode a
     * GBMSAPI_JAVA_ErrorCodes value, EventInfo GBMSAPI_JAVA_EventInfo bits and Diagnostic
     * GBMSAPI_JAVA_DiagnosticMessages bits. FramePtr is null when no frame comes with the event and
     * is valid only during the call. Return true to let the acquisition go on.
     */
    boolean invoke(int OccurredEventCode, int FrameErrorCode, int EventInfo, Pointer FramePtr, int FrameSizeX, int FrameSizeY, double CurrentFrameRate, double NominalFrameRate, int Diagnostic, Pointer lpParam);
}
