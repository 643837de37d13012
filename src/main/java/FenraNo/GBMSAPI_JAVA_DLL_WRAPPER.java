/*
 * Declares the Java side of the native GBMSAPI library through JNA: each method of the nested
 * interface is bound by its exact name to an exported function and called through the shared
 * INSTANCE proxy. Callers pass primitives and Strings by value, raw Pointers for native buffers
 * they allocate, byte and char arrays that JNA copies in and back out, and ByReference holders
 * whose getValue() returns what the native side wrote through them. Every non-void function
 * returns a native int, which nothing here checks or translates. The outer class holds no state of
 * its own.
 */
package FenraNo;

import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoStruct;
import DaldeTec.GBMSAPI_JAVA_Segmentation.GBMSAPI_JAVA_SegmentationFingerImageStruct;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.DoubleByReference;
import com.sun.jna.ptr.FloatByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

public class GBMSAPI_JAVA_DLL_WRAPPER {
    /**
     * Extending Library lets Native.loadLibrary build a proxy that binds each declared method to
     * the exported function of the same name; a misspelt name or wrong parameter size breaks that
     * binding, usually surfacing only when that method is first called.
     */
    public interface GBMSAPI_Library extends Library {
        /**
         * Native.loadLibrary runs during interface initialisation, the first time any code touches
         * GBMSAPI_Library, and looks the library up by the bare name, which JNA decorates per
         * platform; if loading fails, initialisation throws and every later access fails too. The
         * single proxy is shared by all threads, and nothing here serialises calls to it.
         */
        GBMSAPI_Library INSTANCE = Native.loadLibrary("GBMSAPI",GBMSAPI_Library.class);
        
        //GBMSAPI_INITIALISATION_FUNCTIONS_H_

        public int  GBMSAPI_UnloadLibrary();
        public int  GBMSAPI_LoadLibrary();
        /**
         * JNA converts the String to a NUL-terminated byte string in its default encoding, valid
         * only for the duration of the call; a null String is passed as a null pointer.
         */
        public void GBMSAPI_SetScannerLibrariesPath(String aPath);
        /**
         * A raw Pointer carries no length, so the caller must supply native memory, for example a
         * JNA Memory block, large enough for aNbDevices entries.
         */
        public int  GBMSAPI_FilterAttachedDeviceList(Pointer aAttachedDeviceList, int aNbDevices);
        /**
         * The two IntByReference holders are passed by reference so the native side can write
         * through them; read them with getValue() after the call.
         */
        public int  GBMSAPI_GetAttachedDeviceList(GBMSAPI_JAVA_DeviceInfoStruct[] aAttachedDeviceList, IntByReference aDeviceCount, IntByReference aCurrentDeviceIndex);
        /**
         * The boxed Byte maps to one native byte, just as the primitive byte does elsewhere in
         * this interface.
         */
        public int  GBMSAPI_SetCurrentDevice(Byte nNumDev, String lpszSerial);
        /**
         * JNA copies lpszSerial into temporary native memory before the call and back into the
         * Java array after it, so the array must already be long enough for whatever is written,
         * including any terminating zero; Native.toString(byte[]) turns it back into a String,
         * stopping at the first zero.
         */
        public int  GBMSAPI_GetCurrentDevice(ByteByReference nNumDev, byte[] lpszSerial);

        //GBMSAPI_DEVICE_CHARACTERISTICS_H_

        public int GBMSAPI_GetScannableTypes    (IntByReference pdwScannableTypes);
        public int GBMSAPI_GetTypeFromObject    (int dwObjectType);
        public int GBMSAPI_GetDeviceFeatures    (IntByReference pdwFeatures);
        /**
         * Java byte is signed, so a written 200 reads from ByteByReference.getValue() as -56; mask
         * with & 0xFF to get the 0 to 255 range back.
         */
        public int GBMSAPI_GetUsbLinkSpeed      (ByteByReference chLinkSpeed);
        /**
         * Pass a distinct FloatByReference for each argument: sharing one holder makes all of them
         * point at the same four bytes, leaving only the last value written.
         */
        public int GBMSAPI_GetheaterMeanTempRange(FloatByReference heaterTemperatureStep, FloatByReference heaterTemperatureDefault, FloatByReference heaterTemperatureDeviation);
        public int GBMSAPI_GetHeaterMeanTemp    (FloatByReference heaterTemperature);
        public int GBMSAPI_SetHeaterMeanTemp    (float heaterTemperature);
        public int GBMSAPI_CheckHeater          (IntByReference pdwOk);
        public int GBMSAPI_GetHeaterParam       (FloatByReference amplitude, FloatByReference freq, FloatByReference pos_num, FloatByReference neg_num);
        public int GBMSAPI_GetSupportedScanAreas(IntByReference pdwScanAreas);
        public int GBMSAPI_GetSupportedScanAreasByDevice(byte nNumDev, IntByReference pdwScanAreas);
        public int GBMSAPI_GetSupportedScanOptions(IntByReference pdwOptions);
        public int GBMSAPI_SetRollAreaStandard          (int dwStandardNumber);
        public int GBMSAPI_GetOptionalExternalEquipment (IntByReference dwOptionalExternalEquipment);
        public int GBMSAPI_GetAvailableImageInfo(int dwFormat, IntByReference pdwAvailability);
        public int GBMSAPI_GetImageSize				    (int dwObjectType, int dwFormat, int dwResolution, IntByReference pdwSizeX, IntByReference pdwSizeY);
        public int GBMSAPI_GetImageSize3				  (int dwObjectType, int dwFormat, int dwResolution, IntByReference pdwCaptureSizeX, IntByReference pdwCaptureSizeY, IntByReference pdwFinalSizeX, IntByReference pdwFinalSizeY);
        public int GBMSAPI_GetCalibrationImageSize	    (int dwResolution, IntByReference pdwSizeX, IntByReference pdwSizeY);
        public int GBMSAPI_GetCalibrationImageSize2	    (int dwObjectType, IntByReference pdwSizeX, IntByReference pdwSizeY);
        public int GBMSAPI_GetMaxImageSize				  (IntByReference pdwSizeX, IntByReference pdwSizeY);
        /**
         * Being void, this call gives the caller no status to check, unlike the int-returning
         * functions around it.
         */
        public void GBMSAPI_SetDiagnosticFilterForLCD    (int dwScanningOption);
        
        //GBMSAPI_FAKE_FINGER_DETECTION_H_
        
        public int GBMSAPI_SetHardwareFakeFingerDetectionThreshold(int dwHardwareFakeDetectionThreshold);
        public int GBMSAPI_HardwareFakeFingerDetection(IntByReference pdwHardwareFakeFingerDetected, IntByReference pdwCheckerScoreRatio);
        public int GBMSAPI_SetSoftwareFakeFingerDetectionThreshold(int dwSoftwareFakeDetectionThreshold);
        public int GBMSAPI_SetMembraneUsageForFakeFingerDetection(int dwFfdThreshold);
        /**
         * pImage is a raw Pointer, so dwImageSize must not exceed the native memory behind it; a
         * JNA Memory allocated with that many bytes meets this.
         */
        public int GBMSAPI_SoftwareFakeFingerDetection(Pointer pImage, int dwImageSize, int dwImageFormat, IntByReference pdwSoftwareFakeFingerDetected);
        public int GBMSAPI_SoftwareFakeFingerDetectionOnInternalImage(int dwSourceImageIndex, int dwImageSize, int dwImageFormat, IntByReference pdwSoftwareFakeFingerDetected);
        /**
         * Pass FfdScore.length as FfdScoreSize: JNA copies only the array's own length in and out,
         * and a larger size would let the native side write past that temporary copy.
         */
        public int GBMSAPI_INTERNAL_GetLastFfdScore (byte[] FfdScore, int FfdScoreSize);
        public int GBMSAPI_EnableAutoCaptureBlockForDetectedFakes(byte bEnable);
        
        //GBMSAPI_ACQUISITION_H_
        
        public int GBMSAPI_GetSelectImageTimeoutRange(IntByReference dwTimeoutMin, IntByReference dwTimeoutMax);
        public int GBMSAPI_SetSelectImageTimeout     (int dwTimeout);
        public int GBMSAPI_SetLowerHalfPalmCompletenessThreshold(byte nThreshold);
        /**
         * The boxed Double is passed as a native double; the same mapping applies to the Double
         * parameters of the other frame-rate setters.
         */
        public int GBMSAPI_SetFrameRate       (int dwFormat, Double FrameRate);
        /**
         * The three DoubleByReference holders are written through by the native side and read with
         * getValue() after the call.
         */
        public int GBMSAPI_GetFrameRateRange  (int dwFormat, DoubleByReference FrameRateMin, DoubleByReference FrameRateMax, DoubleByReference FrameRateDefault);
        public int GBMSAPI_GetFrameRateRange_Global  (Byte nNumDev, int dwFormat, int dwResolution, DoubleByReference FrameRateMin, DoubleByReference FrameRateMax, DoubleByReference FrameRateDefault);
        public int GBMSAPI_GetFrameRateRange2 (Byte nNumDev, int dwObjectType, int dwCaptureResolution, DoubleByReference FrameRateMin, DoubleByReference FrameRateMax, DoubleByReference FrameRateDefault);
        public int GBMSAPI_SetFrameRateComplete(int dwFormat, Double FrameRate);
        public int GBMSAPI_SetFrameRate2(int dwFormat, int nCaptureInterval, Double FrameRate);
        public int GBMSAPI_EnableManualLEDControl(  int dwMode);
        public int GBMSAPI_EnableLEDColorSettingDuringAcquisition(int bColorChangedAtAcquisition);
        
        public int GBMSAPI_SetImageRotation(int dwFlags);
        public int GBMSAPI_EnableDrySkinImgEnhance(byte dwFlags);
        public int GBMSAPI_ROLL_EnableRollStripeAcquisition(int dwEnableRollStripe,int dwOption);
        public int GBMSAPI_SetIdleDisablePolicy(int dwIdleDisablePolicy,int dwTimeout);
        public int GBMSAPI_ROLL_EnableBlockComposition( int bEnable);
        public int GBMSAPI_FlatAutoCaptureModeIsSupported(int dwMode, IntByReference bSupported);
        public int GBMSAPI_SetFlatAutoCaptureMode(int dwMode);
        public int GBMSAPI_GetCurrentFlatAutoCaptureMode(IntByReference pdwMode);
        public int GBMSAPI_SetMissingFingersMask(int dwMissingFingersMask);
        public int GBMSAPI_GetCurrentMissingFingersMask(IntByReference pdwMissingFingersMask);
        /**
         * JNA keeps only a weak reference to a callback object handed to native code, so the
         * caller must hold its own reference to pAcquisitionEventManagerCb for as long as events
         * can arrive. lpParam is passed through as a raw address; a null Pointer becomes a native
         * null.
         */
        public int GBMSAPI_StartAcquisition(int dwObjectType,int dwFormat,GBMSAPI_JAVA_AcquisitionEventsManagerCallbackInterface pAcquisitionEventManagerCb, Pointer lpParam, int dwFlags, byte nNumPos, byte ch);
        /**
         * Same argument order as GBMSAPI_StartAcquisition with nCascade inserted after dwFormat;
         * the same rule about keeping the callback reachable applies.
         */
        public int GBMSAPI_StartAcquisition2(int dwObjectType,int dwFormat,int nCascade,GBMSAPI_JAVA_AcquisitionEventsManagerCallbackInterface pAcquisitionEventManagerCb, Pointer lpParam, int dwFlags, byte nNumPos, byte ch);
        public int GBMSAPI_StopAcquisition();
        public int GBMSAPI_ROLL_StopPreview();
        public int GBMSAPI_SetClippingRegionSize(int nClippingRegionWidth, int nClippingRegionHeight);
        public int GBMSAPI_VUI_LED_BlinkDuringAcquisition(int dwSpectrumMask);
        public int GBMSAPI_ROLL_SetPreviewTimeout(int dwTimeout);
        public int GBMSAPI_ROLL_SetArtefactCleaningDepth(byte dwDepth);
        
        //GBMSAPI_IMAGE_FINALIZATION_H_
        
        public int GBMSAPI_GetDryWetFingerAreaPercent(ByteByReference chDryFingerAreaPercent, ByteByReference chWetFingerAreaPercent);
        public int GBMSAPI_GetAutoCapturePhase       (IntByReference pdwPhase);
        public int GBMSAPI_SetAutoCaptureBlocking    (int   nBlock);
        public int GBMSAPI_GetFingerprintContrast    (ByteByReference Contrast);
        public int GBMSAPI_GetFingerprintSize        (IntByReference pdwSize);
        public int GBMSAPI_GetLowerHalfPalmCompleteness(ByteByReference pCompleteness);
        public int GBMSAPI_GetClippingRegionPosition (IntByReference nValue_x,IntByReference nValue_y,IntByReference nValue_width,IntByReference nValue_height);
        public int GBMSAPI_ROLL_GetCurrentStripeCoord(IntByReference pdwCurrentCoord, IntByReference pdwRecommendedCoord);
        public int GBMSAPI_UpdateBackgroundImage(Pointer pbBackground, IntByReference pdwBackgroundSize);
        public int GBMSAPI_GetEncryptedFrameBufferSize(IntByReference pdwFrameSize);
        public int GBMSAPI_GetTemplateBufferSize ( IntByReference dwSize);
        public int GBMSAPI_GetIso19794_2_2005_Template(Pointer pbTemplateData, int dwTemplateSize, IntByReference pdwTemplateFormat);
        /**
         * dwSegmentsCnt and dwSize are passed by reference so the native side can write through
         * them; the structure array is the buffer handed to it for the segments.
         */
        public int GBMSAPI_GetSegments(IntByReference dwSegmentsCnt,GBMSAPI_JAVA_SegmentationFingerImageStruct[] lpSegmentationImages, IntByReference dwSize);
        public int GBMSAPI_ImageFinalization(Pointer HeaderNfo);
        /**
         * Each PointerByReference receives a native address; getValue() yields a Pointer whose
         * bytes are read with getByteArray(0, n), where n must come from a size this call reports,
         * since a Pointer carries no length.
         */
        public int GBMSAPI_ROLL_GetCompositeImageInfo(IntByReference pdwCompositeResolution, PointerByReference ppbCompositeWSQ, PointerByReference ppbCompositeRAW, IntByReference nbMosaics, ByteByReference pcNfiq, IntByReference pdwBufferSize);
        /**
         * Same outputs as GBMSAPI_ROLL_GetCompositeImageInfo, plus pdwWidth and pdwHeight.
         */
        public int GBMSAPI_ROLL_GetCompositeImageInfo2(IntByReference pdwCompositeResolution, PointerByReference ppbCompositeWSQ, PointerByReference ppbCompositeRAW, IntByReference nbMosaics, ByteByReference pcNfiq, IntByReference pdwBufferSize,IntByReference pdwWidth, IntByReference pdwHeight);
        public int GBMSAPI_GetFrameStatistic( IntByReference pdwNumberOfErrors, IntByReference pdwNumberOfFrames);
        
        //GBMSAPI_MEMORY_MANAGEMENT_H_

        public int GBMSAPI_GetUserDataSize(IntByReference dwUserDataSize);
        /**
         * dwBytesToRead must not exceed pReadData.length; JNA copies back only the array's own
         * length, and a larger count lets the native side write beyond the temporary buffer.
         */
        public int GBMSAPI_ReadUserData( int dwAddress, int dwBytesToRead,byte[] pReadData);
        /**
         * pWriteData is copied into native memory before the call, so dwBytesToWrite must not
         * exceed its length.
         */
        public int GBMSAPI_WriteUserData(int dwAddress, int dwBytesToWrite,byte[] pWriteData);
        
        //GBMSAPI_CALIBRATION_H_
        
        public int GBMSAPI_SetCalibrationImage(int dwImageFormat, Pointer pCalibrationImage);
        public int GBMSAPI_SetCalibrationImage2(int dwImageFormat, Pointer pCalibrationImage);
        /**
         * pbBuffer carries no size of its own, and pdwSize is passed by reference so the native
         * side can write a size through it; read it with getValue() after the call.
         */
        public int GBMSAPI_GetCalibrationImage(int dwImageFormat, Pointer pbBuffer, IntByReference pdwSize);
        public int GBMSAPI_GetCalibrationImage2( int dwImageFormat, Pointer pbBuffer, IntByReference pdwSize);
        
        //GBMSAPI_UTILS_H_
        
        public void GBMSAPI_GetMultiScanAPIVersion(ByteByReference major,ByteByReference minor,ByteByReference revision,ByteByReference build);
        public int GBMSAPI_GetUnderlyingLibraryDllVersion(ByteByReference major,ByteByReference minor,ByteByReference revision,ByteByReference build, byte[] LibType);
        /**
         * JNA maps char[] to a native wchar_t array, whose element is 2 bytes on Windows and 4 on
         * most Unix systems, and Native.toString(char[]) converts it back;
         * GBMSAPI_GetAsciiDeviceNameAndVersion takes a byte array instead.
         */
        public int GBMSAPI_GetDeviceNameAndVersion(char[] nameAndVersion);
        public int GBMSAPI_GetAsciiDeviceNameAndVersion(byte[] nameAndVersion);

        //GBMSAPI_USB_H_

        public int GBMSAPI_GetUSBErrorCode(IntByReference dwErrorCode);
        public int GBMSAPI_GetScannerStatistics( IntByReference dwNbAttached, IntByReference dwNbDetached);
    
        //GBMSAPI_USER_INTERACTION_H

        public int GBMSAPI_Sound(byte  nType,byte nVolume,byte   nDevices);

        //GBMSAPI_VISUALINTERFACE_H_

        public int GBMSAPI_SetFingerIndicatorVUIState(int dwFinger,int    dwState,    int  dwColorState );
        public int GBMSAPI_CheckPedalState(ByteByReference pnPedalState);

        //GBMSAPI_ENCRYPTION_H_

        public int GBMSAPI_GetEncryptionKeyLength( IntByReference dwSize);
        /**
         * The key is a bare Pointer, so the native side cannot see how much memory lies behind it;
         * GBMSAPI_GetEncryptionKeyLength reports a length through an IntByReference.
         */
        public int GBMSAPI_SetEncryptionKey(Pointer pEncryptionKey);
        /**
         * dwSize must not exceed the native memory that pbIn points to.
         */
        public int GBMSAPI_EncryptData(Pointer pbIn, int dwSize);

        //GBMSAPI_SECURITY_H_

        public int GBMSAPI_GetDeviceLockStatus(IntByReference pdwLockStatus);
        public int GBMSAPI_UnlockDevice(Pointer abClearData);
        
        //GBMSAPI_VISUALINTERFACE_H_

        public int GBMSAPI_VUI_LCD_SetLanguage(String psLanguage);
        public int GBMSAPI_VUI_LCD_GetLcdFeatures(IntByReference pdwFeatures);    
        public int GBMSAPI_VUI_LCD_SetLogoScreen();
        public int GBMSAPI_VUI_LCD_SetScannedObject(int dwObjectType);
        public int GBMSAPI_VUI_LCD_SetPreloadedMessageOnStopScreen(byte nMessage,byte nMessageColor);
        public int GBMSAPI_VUI_LCD_SetCustomerMessageOnStopScreen(String pcMessage,byte nMessageColor);
        public int GBMSAPI_VUI_LCD_EnableOKButtonOnStopScreen();
        public int GBMSAPI_VUI_LCD_SetQualityOnStopScreen(byte nQualityValue);
        public int GBMSAPI_VUI_LCD_SetArtefactOnStopScreen(int dwArtefactValue);
        public int GBMSAPI_VUI_LCD_SetQualityLimitOnStopScreen (byte  nQualityLimit,byte nQualityColor);
        public int GBMSAPI_VUI_LCD_SetArtefactLimitOnStopScreen(int dwArtefactLimit,byte nArtefactColor);
        public int GBMSAPI_VUI_LCD_SetSegmentationOnStopScreen(byte nRightFourFingers,byte nLeftFourFingers,byte ThumbFingers,byte PalmFingers);
        public int GBMSAPI_VUI_LCD_EnableStartButtonOnLogoScreen();
        public int GBMSAPI_VUI_LCD_GetPressedButton(ByteByReference pnPressedButton);
        
        //GBMSAPI_VISUALINTERFACEPLUS_H_

        public int GBMSAPI_VUI_LCD_SetCompletenessIntermediateLimit              (byte  nCompletenessLimit);
        public int GBMSAPI_VUI_LCD_SetContrastIntermediateLimit                  (byte  nContrastLimit);
        public int GBMSAPI_VUI_LCD_SetContrastValueOnAcquisitionScreen           (byte  nValue);
        public int GBMSAPI_VUI_LCD_SetCompletenessValueOnAcquisitionScreen       (byte  nValue);
        public int GBMSAPI_VUI_LCD_SetContrastValueOnStopScreen                  (byte  nValue);
        public int GBMSAPI_VUI_LCD_SetCompletenessValueOnStopScreen              (byte  nValue);
        public int GBMSAPI_VUI_LCD_SetContrastLimitOnStopScreen                  (byte  nContrastLimit);
        public int GBMSAPI_VUI_LCD_SetCompletenessLimitOnStopScreen              (byte  nCompletenessLimit);
        public int GBMSAPI_VUI_LCD_SetQualityIntermediateLimitOnStopScreen       (byte  nQualityLimit);
        public int GBMSAPI_VUI_LCD_SetArtefactIntermediateLimitOnStopScreen      (int dwArtefactIntermediateLimit);
        public int GBMSAPI_VUI_LCD_SetContrastIntermediateLimitOnStopScreen      (byte  nContrastIntermediateLimit);
        public int GBMSAPI_VUI_LCD_SetCompletenessIntermediateLimitOnStopScreen  (byte  nCompletenessIntermediateLimit);
        /**
         * A boxed Byte, mapped to one native byte like the nNumDev parameters.
         */
        public int GBMSAPI_VUI_LCD_SetWetDryFingerDiagnosticIconOnStopScreen     (Byte     nLeftRight                );
        

        //GBMSAPI_ANSI_V2_2001_H_

        public int GBMSAPI_ConvertImageFrom1000to500DPI(   Pointer pbSourceImage,Pointer pbDestinationImage, int dwSourceImageSize, int dwDestinationImageSize);
    }
}
