/*
 * Checks settings and device functions of the simulated scanners against the values they accept.
 * Setup reloads the library and selects scanner 6 before each test, so a test that switches to
 * scanner 3 does not affect the next one's starting device. Most tests pair an accepted value with
 * one just outside its range, which must return the parameter error. Some settings are shown to
 * belong to one scanner, and a device filter is shown to affect statistics and selection.
 */
package FenraNo;

import static org.junit.Assert.*;

import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoStruct;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_FrameRateOptions;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_HwAntifakeStrictnessThresholds;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ImageRotationValues;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ScanAreas;
import DaldeTec.GBMSAPI_JAVA_DeviceLock.GBMSAPI_JAVA_DeviceLockDefines;
import DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines.GBMSAPI_JAVA_FlatAutoCaptureModes;
import DaldeTec.GBMSAPI_JAVA_ErrorCodesDefines.GBMSAPI_JAVA_ErrorCodes;
import DaldeTec.GBMSAPI_JAVA_Segmentation.GBMSAPI_JAVA_SegmentationMissingFingersMaskValues;
import FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library;
import com.sun.jna.Memory;
import com.sun.jna.ptr.DoubleByReference;
import com.sun.jna.ptr.FloatByReference;
import com.sun.jna.ptr.IntByReference;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** Characteristics, settings, memory, calibration, USB, encryption and lock of the simulated scanners. */
public class GBMSAPI_JAVA_ScannerSettingsTest {
    static final GBMSAPI_Library API = GBMSAPI_Library.INSTANCE;
    static final int PARAMETER = GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_PARAMETER;
    /**
     * 28 is the lower half palm object that scanner 3 refuses below.
     */
    static final int SLAP_4_RIGHT = 23, ROLL_RIGHT_THUMB = 11, LOWER_HALF_PALM_LEFT = 28;

    /** Loads the library and chooses the scanner that can scan every object, ID 6 "SN-0002". */
    @Before
    public void chooseScanner() {
        API.GBMSAPI_SetScannerLibrariesPath("");
        assertEquals(0, API.GBMSAPI_LoadLibrary());
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 6, "SN-0002"));
    }

    @Test
    public void sizesFollowResolutionRotationAndScanner() {
        IntByReference cx = new IntByReference(), cy = new IntByReference(), fx = new IntByReference(), fy = new IntByReference();
        // GetImageSize3 returns two sizes, the cx/cy pair and the fx/fy pair. The first pair at
        // 500 dpi is kept as w and h.
        assertEquals(0, API.GBMSAPI_GetImageSize3(SLAP_4_RIGHT, 0, 500, cx, cy, fx, fy));
        int w = cx.getValue(), h = cy.getValue();
        // At 1000 dpi both dimensions double, so for example 800 x 600 becomes 1600 x 1200.
        assertEquals(0, API.GBMSAPI_GetImageSize(SLAP_4_RIGHT, 0, 1000, fx, fy));
        assertEquals(2 * w, fx.getValue());
        assertEquals(2 * h, fy.getValue());
        assertEquals(0, API.GBMSAPI_SetImageRotation(GBMSAPI_JAVA_ImageRotationValues.GBMSAPI_JAVA_IMG_ROTATE_90_CW));
        // After rotating 90 degrees clockwise, the first pair keeps w and h while the second pair
        // swaps to h and w.
        assertEquals(0, API.GBMSAPI_GetImageSize3(SLAP_4_RIGHT, 0, 500, cx, cy, fx, fy));
        assertEquals(Arrays.asList(w, h, h, w), Arrays.asList(cx.getValue(), cy.getValue(), fx.getValue(), fy.getValue()));
        // Rotation value 4 and resolution 700 are both refused.
        assertEquals(PARAMETER, API.GBMSAPI_SetImageRotation(4));
        assertEquals(PARAMETER, API.GBMSAPI_GetImageSize(SLAP_4_RIGHT, 0, 700, fx, fy));

        IntByReference mx = new IntByReference(), my = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetMaxImageSize(mx, my));
        // The rotation is still 90 degrees clockwise, so the 1000 dpi slap measures 2h by 2w, and
        // the maximum size must hold it.
        assertTrue(mx.getValue() >= 2 * h && my.getValue() >= 2 * w);

        assertEquals(0, API.GBMSAPI_GetImageSize(ROLL_RIGHT_THUMB, 0, 500, fx, fy));
        // This is the roll width under the default area, which setting ROLL_GA must change.
        int iqsFinalWidth = fx.getValue();
        assertEquals(0, API.GBMSAPI_SetRollAreaStandard(GBMSAPI_JAVA_ScanAreas.GBMSAPI_JAVA_SA_ROLL_GA));
        assertEquals(0, API.GBMSAPI_GetImageSize(ROLL_RIGHT_THUMB, 0, 500, fx, fy));
        assertNotEquals(iqsFinalWidth, fx.getValue());
        // FULL_FRAME is not accepted as a roll area standard.
        assertEquals(PARAMETER, API.GBMSAPI_SetRollAreaStandard(GBMSAPI_JAVA_ScanAreas.GBMSAPI_JAVA_SA_FULL_FRAME));

        IntByReference areas = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetSupportedScanAreasByDevice((byte) 1, areas));
        assertNotEquals(0, areas.getValue() & GBMSAPI_JAVA_ScanAreas.GBMSAPI_JAVA_SA_PHOTO);
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_DEVICE_NOT_FOUND, API.GBMSAPI_GetSupportedScanAreasByDevice((byte) 2, areas));
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 3, "SN-0001"));
        assertEquals(0, API.GBMSAPI_GetSupportedScanAreas(areas));
        // Scanner 3 supports exactly full frame, roll IQS and roll GA.
        assertEquals(GBMSAPI_JAVA_ScanAreas.GBMSAPI_JAVA_SA_FULL_FRAME | GBMSAPI_JAVA_ScanAreas.GBMSAPI_JAVA_SA_ROLL_IQS
                | GBMSAPI_JAVA_ScanAreas.GBMSAPI_JAVA_SA_ROLL_GA, areas.getValue());
        // On scanner 3 the lower half palm is refused, and the second slap width reads w again
        // rather than the h seen under the rotation set while scanner 6 was current.
        assertEquals(PARAMETER, API.GBMSAPI_GetImageSize(LOWER_HALF_PALM_LEFT, 0, 500, fx, fy));
        assertEquals(0, API.GBMSAPI_GetImageSize(SLAP_4_RIGHT, 0, 500, fx, fy));
        assertEquals(w, fx.getValue());
    }

    @Test
    public void heaterKeepsItsMeanTemperatureWithinRange() {
        FloatByReference step = new FloatByReference(), def = new FloatByReference(), dev = new FloatByReference(), temp = new FloatByReference();
        // The range gives the step, the default mean and the allowed deviation, and top, the
        // default plus the deviation, is accepted.
        assertEquals(0, API.GBMSAPI_GetheaterMeanTempRange(step, def, dev));
        FloatByReference amplitude = new FloatByReference(), freq = new FloatByReference(), pos = new FloatByReference(), neg = new FloatByReference();
        assertEquals(0, API.GBMSAPI_GetHeaterParam(amplitude, freq, pos, neg));
        float posAtDefault = pos.getValue();
        float top = def.getValue() + dev.getValue();
        assertEquals(0, API.GBMSAPI_SetHeaterMeanTemp(top));
        assertEquals(0, API.GBMSAPI_GetHeaterMeanTemp(temp));
        assertEquals(top, temp.getValue(), 0);
        assertEquals(0, API.GBMSAPI_GetHeaterParam(amplitude, freq, pos, neg));
        // The positive heater parameter rises above its default value once the mean is set higher.
        assertTrue(pos.getValue() > posAtDefault);
        // One step above top is refused, and the stored mean stays at top.
        assertEquals(PARAMETER, API.GBMSAPI_SetHeaterMeanTemp(top + step.getValue()));
        assertEquals(0, API.GBMSAPI_GetHeaterMeanTemp(temp));
        assertEquals(top, temp.getValue(), 0);
    }

    @Test
    public void acquisitionSettingsRoundTripPerScanner() {
        DoubleByReference min = new DoubleByReference(), max = new DoubleByReference(), def = new DoubleByReference();
        int fullRes = GBMSAPI_JAVA_FrameRateOptions.GBMSAPI_JAVA_FRO_FULL_RESOLUTION_MODE;
        assertEquals(0, API.GBMSAPI_GetFrameRateRange(fullRes, min, max, def));
        assertEquals(0, API.GBMSAPI_SetFrameRate(fullRes, max.getValue()));
        // Max is accepted and max plus 1 is refused. Mode 0x20 is refused even for the range
        // query.
        assertEquals(PARAMETER, API.GBMSAPI_SetFrameRate(fullRes, max.getValue() + 1));
        assertEquals(PARAMETER, API.GBMSAPI_GetFrameRateRange(0x20, min, max, def));

        assertEquals(0, API.GBMSAPI_SetFlatAutoCaptureMode(GBMSAPI_JAVA_FlatAutoCaptureModes.GBMSAPI_FAM_AUTO_CAPTURE_ON_DEVICE));
        // Mode 5 is refused.
        assertEquals(PARAMETER, API.GBMSAPI_SetFlatAutoCaptureMode(5));
        IntByReference mode = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetCurrentFlatAutoCaptureMode(mode));
        assertEquals(GBMSAPI_JAVA_FlatAutoCaptureModes.GBMSAPI_FAM_AUTO_CAPTURE_ON_DEVICE, mode.getValue());

        int missing = GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.LEFT_LITTLE | GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_THUMB;
        assertEquals(0, API.GBMSAPI_SetMissingFingersMask(missing));
        // Bit 10 is refused as a mask value.
        assertEquals(PARAMETER, API.GBMSAPI_SetMissingFingersMask(1 << 10));
        IntByReference mask = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetCurrentMissingFingersMask(mask));
        assertEquals(missing, mask.getValue());

        // The auto-capture mode belongs to each scanner: scanner 3 reports NO_AUTOCAPTURE even
        // though on-device capture was set while scanner 6 was current. Switching back to 6 still
        // finds the mask set earlier.
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 3, "SN-0001"));
        assertEquals(0, API.GBMSAPI_GetCurrentFlatAutoCaptureMode(mode));
        assertEquals(GBMSAPI_JAVA_FlatAutoCaptureModes.GBMSAPI_FAM_NO_AUTOCAPTURE, mode.getValue());
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 6, "SN-0002"));
        assertEquals(0, API.GBMSAPI_GetCurrentMissingFingersMask(mask));
        assertEquals(missing, mask.getValue());
    }

    @Test
    public void fakeFingerThresholdsStayInRange() {
        // The maximum hardware threshold is accepted and one above it refused. Software threshold
        // 100 is accepted and -1 refused, and 2 is refused as the enable flag.
        assertEquals(0, API.GBMSAPI_SetHardwareFakeFingerDetectionThreshold(GBMSAPI_JAVA_HwAntifakeStrictnessThresholds.GBMSAPI_HW_ANTIFAKE_THRESHOLD_MAX));
        assertEquals(PARAMETER, API.GBMSAPI_SetHardwareFakeFingerDetectionThreshold(GBMSAPI_JAVA_HwAntifakeStrictnessThresholds.GBMSAPI_HW_ANTIFAKE_THRESHOLD_MAX + 1));
        assertEquals(0, API.GBMSAPI_SetSoftwareFakeFingerDetectionThreshold(100));
        assertEquals(PARAMETER, API.GBMSAPI_SetSoftwareFakeFingerDetectionThreshold(-1));
        assertEquals(PARAMETER, API.GBMSAPI_EnableAutoCaptureBlockForDetectedFakes((byte) 2));
    }

    @Test
    public void userDataIsWrittenAndReadBack() {
        IntByReference size = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetUserDataSize(size));
        byte[] data = "fingerprint".getBytes();
        // end is the last offset at which the 11-byte text fits. With a size of 256 it is 245, and
        // end + 1 would run one byte past the area for both write and read.
        int end = size.getValue() - data.length;
        assertEquals(0, API.GBMSAPI_WriteUserData(end, data.length, data));
        byte[] read = new byte[data.length];
        assertEquals(0, API.GBMSAPI_ReadUserData(end, data.length, read));
        assertArrayEquals(data, read);
        assertEquals(PARAMETER, API.GBMSAPI_WriteUserData(end + 1, data.length, data));
        assertEquals(PARAMETER, API.GBMSAPI_ReadUserData(end + 1, data.length, read));
    }

    @Test
    public void calibrationImageIsKept() {
        IntByReference w = new IntByReference(), h = new IntByReference(), size = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetCalibrationImageSize(500, w, h));
        int bytes = w.getValue() * h.getValue();
        Memory image = new Memory(bytes), read = new Memory(bytes);
        // (byte) (i * 7) keeps the low 8 bits: i = 40 gives 280, stored as 24. Neighbouring bytes
        // therefore differ, so a shifted copy would not match.
        for (int i = 0; i < bytes; i++) image.setByte(i, (byte) (i * 7));
        assertEquals(0, API.GBMSAPI_SetCalibrationImage(0, image));
        // Slot 0 is used for both set and get, and size reports the byte count read.
        assertEquals(0, API.GBMSAPI_GetCalibrationImage(0, read, size));
        assertEquals(bytes, size.getValue());
        assertArrayEquals(image.getByteArray(0, bytes), read.getByteArray(0, bytes));
        // 700 dpi is refused.
        assertEquals(PARAMETER, API.GBMSAPI_GetCalibrationImageSize(700, w, h));
    }

    @Test
    public void statisticsCountScannersHiddenByAFilter() {
        // usb starts at -1, so reading 0 later shows that the call wrote it.
        IntByReference attached = new IntByReference(), detached = new IntByReference(), usb = new IntByReference(-1);
        assertEquals(0, API.GBMSAPI_GetScannerStatistics(attached, detached));
        assertEquals(2, attached.getValue());
        assertEquals(0, detached.getValue());
        // The struct for scanner 3 is built in Java, and write() copies its fields to native
        // memory before its pointer goes to the filter; without write() the native side would not
        // see this ID and serial.
        GBMSAPI_JAVA_DeviceInfoStruct kept = new GBMSAPI_JAVA_DeviceInfoStruct();
        kept.DeviceID = 3;
        // Only the 7 text bytes are copied. The rest of the zero-initialized array ends the
        // string.
        System.arraycopy("SN-0001".getBytes(), 0, kept.DeviceSerialNumber, 0, 7);
        kept.write();
        assertEquals(0, API.GBMSAPI_FilterAttachedDeviceList(kept.getPointer(), 1));
        assertEquals(0, API.GBMSAPI_GetScannerStatistics(attached, detached));
        // Scanner 6, hidden by the filter, is counted as detached.
        assertEquals(1, detached.getValue());
        // After the filter hides scanner 6, which setup had chosen, the USB query answers
        // SCANNER_NOT_CONFIGURED until scanner 3 is chosen.
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_SCANNER_NOT_CONFIGURED, API.GBMSAPI_GetUSBErrorCode(usb));
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 3, "SN-0001"));
        assertEquals(0, API.GBMSAPI_GetUSBErrorCode(usb));
        assertEquals(0, usb.getValue());
    }

    /**
     * Sets the key, copies data into native memory and encrypts it in place, returning the result.
     * The key is set on each call so that calls can switch keys.
     */
    static byte[] encrypt(byte[] data, Memory key) {
        assertEquals(0, API.GBMSAPI_SetEncryptionKey(key));
        Memory buffer = new Memory(data.length);
        buffer.write(0, data, 0, data.length);
        assertEquals(0, API.GBMSAPI_EncryptData(buffer, data.length));
        return buffer.getByteArray(0, data.length);
    }

    @Test
    public void encryptionDependsOnDataAndKey() {
        IntByReference length = new IntByReference(), frame = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetEncryptionKeyLength(length));
        byte[] data = new byte[64];
        Memory plain = new Memory(data.length);
        // Encryption is refused with SCANNER_NOT_CONFIGURED before any key has been set.
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_SCANNER_NOT_CONFIGURED, API.GBMSAPI_EncryptData(plain, data.length));
        Memory key = new Memory(length.getValue()), other = new Memory(length.getValue());
        // Memory contents are undefined at allocation, so both keys are cleared; other differs
        // from key only in byte 0.
        key.clear();
        other.clear();
        other.setByte(0, (byte) 1);
        byte[] once = encrypt(data, key);
        // Encryption changes the data, gives the same output for the same data and key, and gives
        // a different output when the key changes.
        assertFalse(Arrays.equals(data, once));
        assertArrayEquals(once, encrypt(data, key));
        assertFalse(Arrays.equals(once, encrypt(data, other)));
        // A length of 15 is refused, while 64 is accepted. The encrypted frame buffer size is a
        // multiple of 16.
        assertEquals(PARAMETER, API.GBMSAPI_EncryptData(plain, 15));
        assertEquals(0, API.GBMSAPI_GetEncryptedFrameBufferSize(frame));
        assertEquals(0, frame.getValue() % 16);
    }

    @Test
    public void deviceIsNeverLocked() {
        IntByReference status = new IntByReference();
        // A null code is refused, while a cleared code of LOCK_CODE_LEN bytes is accepted, and the
        // status then reads not locked.
        assertEquals(PARAMETER, API.GBMSAPI_UnlockDevice(null));
        Memory code = new Memory(GBMSAPI_JAVA_DeviceLockDefines.GBMSAPI_DEVICE_LOCK_CODE_LEN);
        code.clear();
        assertEquals(0, API.GBMSAPI_UnlockDevice(code));
        assertEquals(0, API.GBMSAPI_GetDeviceLockStatus(status));
        assertEquals(GBMSAPI_JAVA_DeviceLockDefines.GBMSAPI_DEVICE_LOCK_STATE_NOT_LOCKED, status.getValue());
    }
}
