/*
 * Drives one scanner through the GBMSAPI_Library JNA binding from the command line. main loads the
 * native library and unloads it in a finally block. run lists the attached devices, makes one of
 * them current and prints its name and scannable objects. acquire runs only when an object name is
 * given: it starts an acquisition, waits for its end and then reads the results.
 * GBMSAPI_SetCurrentDevice sets library state that the name, type and acquisition calls act on, so
 * it must come before them.
 */
import DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines.GBMSAPI_JAVA_AcquisitionEvents;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoConstants;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoStruct;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ScanObjectsUtilities;
import DaldeTec.GBMSAPI_JAVA_Segmentation.GBMSAPI_JAVA_SegmentationFingerImageStruct;
import FenraNo.GBMSAPI_JAVA_AcquisitionEventsManagerCallbackInterface;
import FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library;
import com.sun.jna.Native;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lists the attached scanners, chooses the one whose serial is the first argument (the first
 * scanner when none is given), and prints its name, version and the objects it can scan. With an
 * object name as the second argument it acquires that object and prints what it measured.
 */
public class GBMSAPI_JAVA_Example {
    public static void main(String[] args) throws InterruptedException {
        GBMSAPI_Library api = GBMSAPI_Library.INSTANCE;
        // Every other call depends on this load. On a non-zero code main prints it and returns
        // before entering the try block, so UnloadLibrary is not called.
        int rc = api.GBMSAPI_LoadLibrary();
        if (rc != 0) {
            System.out.println("GBMSAPI_LoadLibrary failed: " + rc);
            return;
        }
        try {
            run(api, args.length > 0 ? args[0] : null, args.length > 1 ? args[1] : null);
        } finally {
            // Because this is in finally, unloading also happens when run throws, for example when
            // the wait for the acquisition end is interrupted.
            api.GBMSAPI_UnloadLibrary();
        }
    }

    static void run(GBMSAPI_Library api, String wantedSerial, String objectName) throws InterruptedException {
        // Structure.toArray allocates the structs in one contiguous native block, which JNA needs
        // in order to pass the array to the list call as a single buffer of MAX_PLUGGED_DEVICE_NUM
        // entries.
        GBMSAPI_JAVA_DeviceInfoStruct[] devices = (GBMSAPI_JAVA_DeviceInfoStruct[]) new GBMSAPI_JAVA_DeviceInfoStruct().toArray(GBMSAPI_JAVA_DeviceInfoConstants.GBMSAPI_JAVA_MAX_PLUGGED_DEVICE_NUM);
        IntByReference count = new IntByReference(), current = new IntByReference();
        // count receives how many entries were filled, and current receives the list index of the
        // current device, which the tests show is -1 before a device is chosen.
        api.GBMSAPI_GetAttachedDeviceList(devices, count, current);
        GBMSAPI_JAVA_DeviceInfoStruct chosen = null;
        for (int i = 0; i < count.getValue(); i++) {
            // Native.toString stops at the first zero byte, so the fixed-size serial field becomes
            // just the serial text.
            String serial = Native.toString(devices[i].DeviceSerialNumber);
            System.out.println("Attached: ID " + devices[i].DeviceID + ", serial " + serial);
            // The chosen == null test keeps the first match while the loop goes on printing every
            // attached device; with no serial given, the first device matches.
            if (chosen == null && (wantedSerial == null || wantedSerial.equals(serial))) chosen = devices[i];
        }
        if (chosen == null) {
            System.out.println(wantedSerial == null ? "No scanner attached" : "Unknown serial: " + wantedSerial);
            return;
        }
        // The tests show that an ID paired with a serial that is not listed is refused with
        // DEVICE_NOT_FOUND. The name, type and acquisition calls below act on the device chosen
        // here.
        api.GBMSAPI_SetCurrentDevice(chosen.DeviceID, Native.toString(chosen.DeviceSerialNumber));
        byte[] name = new byte[GBMSAPI_JAVA_DeviceInfoConstants.GBMSAPI_JAVA_MAX_CHARS_IN_DEVICE_NAME_AND_INFO];
        api.GBMSAPI_GetAsciiDeviceNameAndVersion(name);
        System.out.println("Chosen: " + Native.toString(name));
        IntByReference types = new IntByReference();
        api.GBMSAPI_GetScannableTypes(types);
        StringBuilder objects = new StringBuilder();
        // GetObjArrayFromObType expands the type bit mask into individual object codes. Each code
        // is printed by name after a space, so the output reads "Scannable objects: A B".
        for (int code : GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjArrayFromObType(types.getValue()))
            objects.append(' ').append(GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetStringFromObjectToScan(code));
        System.out.println("Scannable objects:" + objects);
        if (objectName != null) acquire(api, objectName);
    }

    static void acquire(GBMSAPI_Library api, String objectName) throws InterruptedException {
        // Unknown names map to 0, which is not an object code; the tests show that "SLAP_5_RIGHT"
        // gives 0.
        int object = GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjectToScanFromString(objectName);
        if (object == 0) {
            System.out.println("Object not recognized: " + objectName);
            return;
        }
        // The callback runs on the library's own thread, so the frame count is atomic and the end
        // is signalled through a one-shot latch that the calling thread waits on.
        AtomicInteger frames = new AtomicInteger();
        CountDownLatch end = new CountDownLatch(1);
        // Held in a local for the whole acquisition, so that the callback is not garbage collected.
        GBMSAPI_JAVA_AcquisitionEventsManagerCallbackInterface callback = (event, error, info, frame, width, height, rate, nominal, diagnostic, lpParam) -> {
            // Event codes are bit flags, so each flag is tested on its own, and one call may both
            // count a frame and release the latch.
            if ((event & GBMSAPI_JAVA_AcquisitionEvents.GBMSAPI_JAVA_AE_VALID_FRAME_ACQUIRED) != 0) frames.incrementAndGet();
            if ((event & GBMSAPI_JAVA_AcquisitionEvents.GBMSAPI_JAVA_AE_ACQUISITION_END) != 0) end.countDown();
            // The tests show that a false return cuts the preview or the acquisition short.
            return true;
        };
        int rc = api.GBMSAPI_StartAcquisition(object, 0, callback, null, 0, (byte) 0, (byte) 0);
        // Returning on a failed start keeps the untimed await below from waiting for the end of an
        // acquisition that never began.
        if (rc != 0) {
            System.out.println("GBMSAPI_StartAcquisition failed: " + rc);
            return;
        }
        // There is no timeout: the method blocks until the callback reports the end, and only then
        // do the queries below read that acquisition's results.
        end.await();
        ByteByReference contrast = new ByteByReference();
        IntByReference size = new IntByReference();
        api.GBMSAPI_GetFingerprintContrast(contrast);
        api.GBMSAPI_GetFingerprintSize(size);
        // The contrast byte is masked so it reads as unsigned: a stored 200 reads as -56 in Java
        // and as 200 after & 0xFF.
        System.out.println("Acquired " + objectName + " in " + frames.get() + " frames: contrast " + (contrast.getValue() & 0xFF) + ", size " + size.getValue());
        // The array has room for four segments and the capacity is passed alongside it. The tests
        // show that a capacity below the segment count is refused, and in that case this method
        // returns without printing.
        GBMSAPI_JAVA_SegmentationFingerImageStruct[] segments = (GBMSAPI_JAVA_SegmentationFingerImageStruct[]) new GBMSAPI_JAVA_SegmentationFingerImageStruct().toArray(4);
        IntByReference count = new IntByReference();
        if (api.GBMSAPI_GetSegments(count, segments, new IntByReference(segments.length)) != 0) return;
        // Only the first count entries were filled.
        for (int i = 0; i < count.getValue(); i++)
            System.out.println("Segment at finger position " + segments[i].m_position + ": " + segments[i].m_width + " x " + segments[i].m_height);
    }
}
