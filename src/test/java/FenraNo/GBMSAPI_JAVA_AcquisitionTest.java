/*
 * Runs acquisitions through the callback interface against a simulated scanner whose platen
 * picture is the file named by GBMSAPI_STUB_PLATEN. Setup loads the library, chooses scanner ID 6
 * and copies a sample picture onto the platen. Each test starts an acquisition through acquire,
 * waits on the Recorder's latch and then queries the results. Recorder keeps what every callback
 * call was given, and it can return false at a chosen call or stop a roll preview on its first
 * call. The result queries, such as contrast, segments, template and composite, read state left by
 * the last finished acquisition, so each one follows an acquire.
 */
package FenraNo;

import static org.junit.Assert.*;

import DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines.GBMSAPI_JAVA_AcquisitionEvents;
import DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines.GBMSAPI_JAVA_AcquisitionOptions;
import DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines.GBMSAPI_JAVA_AutoCapturePhase;
import DaldeTec.GBMSAPI_JAVA_AcquisitionProcessDefines.GBMSAPI_JAVA_EventInfo;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ImageRotationValues;
import DaldeTec.GBMSAPI_JAVA_ErrorCodesDefines.GBMSAPI_JAVA_ErrorCodes;
import DaldeTec.GBMSAPI_JAVA_Segmentation.GBMSAPI_JAVA_SegmentationFingerImageStruct;
import DaldeTec.GBMSAPI_JAVA_Segmentation.GBMSAPI_JAVA_SegmentationMissingFingersMaskValues;
import FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;

/** Acquisitions through the callback, against the platen picture that GBMSAPI_STUB_PLATEN names. */
public class GBMSAPI_JAVA_AcquisitionTest {
    static final GBMSAPI_Library API = GBMSAPI_Library.INSTANCE;
    /**
     * This is the error code expected wherever an argument is refused.
     */
    static final int PARAMETER = GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_PARAMETER;
    /**
     * These are object-to-scan codes used as plain ints; the settings test uses the same values.
     */
    static final int FLAT_RIGHT_INDEX = 2, ROLL_RIGHT_THUMB = 11, SLAP_4_RIGHT = 23;
    /**
     * new File(null) throws NullPointerException, so the class fails to initialize when the
     * environment variable is unset.
     */
    static final File PLATEN = new File(System.getenv("GBMSAPI_STUB_PLATEN"));

    /** What one acquisition's callback was given. */
    static class Recorder implements GBMSAPI_JAVA_AcquisitionEventsManagerCallbackInterface {
        /**
         * The two lists run in parallel: entry i of each comes from the i-th callback call.
         * events.size() also serves as the 1-based call count for falseAtFrame and stopPreview.
         */
        final List<Integer> events = new ArrayList<>(), infos = new ArrayList<>();
        final CountDownLatch end = new CountDownLatch(1);
        /**
         * A one-byte native block is passed as lpParam so the test can check that the same pointer
         * comes back in the callback.
         */
        final Pointer param = new Memory(1);
        /**
         * falseAtFrame is the 1-based call at which invoke returns false, or -1 for never.
         * startDuringCallback stays -1 until the first call tries a nested start and stores that
         * start's return code.
         */
        int falseAtFrame = -1, width, height, startDuringCallback = -1;
        boolean stopPreview;
        double nominal;
        Pointer seenParam;

        public boolean invoke(int event, int error, int info, Pointer frame, int w, int h, double rate, double nominalRate, int diag, Pointer lpParam) {
            events.add(event);
            infos.add(info);
            seenParam = lpParam;
            // Size and nominal rate are taken only from calls that carry a frame, so calls with a
            // null FramePtr do not overwrite them.
            if (frame != null) { width = w; height = h; nominal = nominalRate; }
            // Only the first call tries to start a second acquisition from inside the callback;
            // the first test checks the stored code.
            if (startDuringCallback < 0) startDuringCallback = API.GBMSAPI_StartAcquisition(FLAT_RIGHT_INDEX, 0, this, null, 0, (byte) 0, (byte) 0);
            // With stopPreview set, the first call stops the roll preview. The assertion runs on
            // the library's thread.
            if (stopPreview && events.size() == 1) assertEquals(0, API.GBMSAPI_ROLL_StopPreview());
            if ((event & GBMSAPI_JAVA_AcquisitionEvents.GBMSAPI_JAVA_AE_ACQUISITION_END) != 0) end.countDown();
            // Returns false exactly once, at call number falseAtFrame. With -1 the size never
            // matches, so every call returns true.
            return events.size() != falseAtFrame;
        }
    }

    static Recorder acquire(int object, int flags, int falseAtFrame) throws InterruptedException {
        return acquire(object, flags, falseAtFrame, false);
    }

    /**
     * Passes recorder.param as the user parameter together with the given option flags, then waits
     * up to 20 seconds for the end event and fails the test on timeout. Result queries made
     * afterwards therefore see a finished acquisition.
     */
    static Recorder acquire(int object, int flags, int falseAtFrame, boolean stopPreview) throws InterruptedException {
        Recorder recorder = new Recorder();
        recorder.falseAtFrame = falseAtFrame;
        recorder.stopPreview = stopPreview;
        assertEquals(0, API.GBMSAPI_StartAcquisition(object, 0, recorder, recorder.param, flags, (byte) 0, (byte) 0));
        assertTrue(recorder.end.await(20, TimeUnit.SECONDS));
        return recorder;
    }

    /**
     * Copies the sample picture onto the platen, replacing any earlier one, or deletes it to leave
     * the platen empty. The sample path is relative to the working directory.
     */
    static void platen(boolean print) throws Exception {
        if (print) Files.copy(new File("stubs/sample-platen.pgm").toPath(), PLATEN.toPath(), StandardCopyOption.REPLACE_EXISTING);
        else Files.deleteIfExists(PLATEN.toPath());
    }

    @Before
    public void chooseScanner() throws Exception {
        assertEquals(0, API.GBMSAPI_LoadLibrary());
        // Scanner ID 6 is the one the device selection test lists as scanning every type.
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 6, "SN-0002"));
        platen(true);
    }

    @Test
    public void deliversTheEventsInOrderAndRefusesASecondStart() throws Exception {
        // The nominal rate of 12.5 set here is checked later as it comes back with each frame.
        assertEquals(0, API.GBMSAPI_SetFrameRate(0, 12.5));
        Recorder r = acquire(FLAT_RIGHT_INDEX, 0, -1);
        // With no false return the callback is called ten times; the runs below are compared with
        // this list.
        assertEquals(Arrays.asList(1, 2, 2, 2, 4, 2, 2, 2, 2, 8), r.events);
        // The nested start attempted from the first callback returns 3 while this acquisition is
        // still running.
        assertEquals(3, r.startDuringCallback);
        assertEquals(r.param, r.seenParam);
        // These are the frame width and height taken from the calls that carried a frame.
        assertEquals(Arrays.asList(400, 500), Arrays.asList(r.width, r.height));
        assertEquals(12.5, r.nominal, 0);
        int phase = GBMSAPI_JAVA_EventInfo.GBMSAPI_JAVA_EI_ACQUISITION_PHASE, none = GBMSAPI_JAVA_EventInfo.GBMSAPI_JAVA_EI_FRAME_NOT_PRESENT;
        // Calls 1 and 5 carry FRAME_NOT_PRESENT, calls 2 to 4 carry info 0, and calls 6 to 10
        // carry the acquisition-phase bit.
        assertEquals(Arrays.asList(none, 0, 0, 0, none, phase, phase, phase, phase, phase), r.infos);

        // Compared with the full list, a false return at call 2 drops two of the 2 events before
        // the 4, and the later events still arrive.
        r = acquire(FLAT_RIGHT_INDEX, 0, 2);
        assertEquals("a false return ends the preview", Arrays.asList(1, 2, 4, 2, 2, 2, 2, 8), r.events);
        // A false return at call 7 drops two of the 2 events after the 4. The closing call is then
        // the eighth, index 7, whose info adds STOP_TYPE to the phase bit.
        r = acquire(FLAT_RIGHT_INDEX, 0, 7);
        assertEquals("a false return ends the acquisition", Arrays.asList(1, 2, 2, 2, 4, 2, 2, 8), r.events);
        assertEquals(phase | GBMSAPI_JAVA_EventInfo.GBMSAPI_JAVA_EI_STOP_TYPE, (int) r.infos.get(7));

        Recorder unused = new Recorder();
        // Object code 0 is refused. After switching to scanner 3, whose types are 7, code 28 is
        // refused as well; the settings test calls 28 the lower half palm. The recorder is never
        // called.
        assertEquals(PARAMETER, API.GBMSAPI_StartAcquisition(0, 0, unused, null, 0, (byte) 0, (byte) 0));
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 3, "SN-0001"));
        assertEquals(PARAMETER, API.GBMSAPI_StartAcquisition(28, 0, unused, null, 0, (byte) 0, (byte) 0));
    }

    @Test
    public void readingsDifferBetweenEmptyAndPrintedPlaten() throws Exception {
        platen(false);
        int[] empty = readings();
        // On the empty platen, contrast, size, dry plus wet percent and completeness all read 0.
        assertEquals(Arrays.asList(0, 0, 0, 0), Arrays.asList(empty[0], empty[1], empty[2], empty[3]));
        platen(true);
        int[] print = readings();
        // With the print, contrast and size exceed the thresholds, and the print shows neither a
        // dry nor a wet area.
        assertTrue(Arrays.toString(print), print[0] > 50 && print[1] > 10000 && print[2] == 0);
        assertTrue("clipped around the print, not at the centre", print[5] < empty[5]);

        // Twelve bytes give room for the three ints that ImageFinalization writes.
        Memory header = new Memory(12);
        assertEquals(0, API.GBMSAPI_SetImageRotation(GBMSAPI_JAVA_ImageRotationValues.GBMSAPI_JAVA_IMG_ROTATE_90_CCW));
        assertEquals(0, API.GBMSAPI_ImageFinalization(header));
        // The header is compared with fixed values after the 90-degree counter-clockwise rotation
        // has been set. A null header is also accepted.
        assertArrayEquals(new int[] { 500, 400, 500 }, header.getIntArray(0, 3));
        assertEquals(0, API.GBMSAPI_ImageFinalization(null));
    }

    /** Contrast, size, dry and wet percent, lower half completeness, clipping region x and y after an auto-capture. */
    static int[] readings() throws InterruptedException {
        // Runs a flat auto-capture and reads its results. The phase must have reached
        // BEST_IMAGE_STOP and the frame statistic must count 7 frames, for both the empty and the
        // printed platen.
        acquire(FLAT_RIGHT_INDEX, GBMSAPI_JAVA_AcquisitionOptions.GBMSAPI_JAVA_AO_AUTOCAPTURE, -1);
        ByteByReference contrast = new ByteByReference(), dry = new ByteByReference(), wet = new ByteByReference(), completeness = new ByteByReference();
        IntByReference size = new IntByReference(), phase = new IntByReference(), x = new IntByReference(), y = new IntByReference(), frames = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetFingerprintContrast(contrast));
        assertEquals(0, API.GBMSAPI_GetFingerprintSize(size));
        assertEquals(0, API.GBMSAPI_GetDryWetFingerAreaPercent(dry, wet));
        assertEquals(0, API.GBMSAPI_GetAutoCapturePhase(phase));
        assertEquals(GBMSAPI_JAVA_AutoCapturePhase.GBMSAPI_JAVA_ACP_BEST_IMAGE_STOP, phase.getValue());
        // The clipping region is set to 100 by 100 before its position is read; the width and
        // height outputs are discarded.
        assertEquals(0, API.GBMSAPI_SetClippingRegionSize(100, 100));
        assertEquals(0, API.GBMSAPI_GetClippingRegionPosition(x, y, new IntByReference(), new IntByReference()));
        assertEquals(0, API.GBMSAPI_GetFrameStatistic(new IntByReference(), frames));
        assertEquals(7, frames.getValue());
        assertEquals(0, API.GBMSAPI_GetLowerHalfPalmCompleteness(completeness));
        // Only contrast is masked to unsigned. Dry and wet are summed, so a nonzero value in
        // either shows up in print[2].
        return new int[] { contrast.getValue() & 0xFF, size.getValue(), dry.getValue() + wet.getValue(), completeness.getValue(), x.getValue(), y.getValue() };
    }

    @Test
    public void segmentsAFourFingerSlapLeavingOutAMissingFinger() throws Exception {
        acquire(SLAP_4_RIGHT, 0, -1);
        GBMSAPI_JAVA_SegmentationFingerImageStruct[] segments = (GBMSAPI_JAVA_SegmentationFingerImageStruct[]) new GBMSAPI_JAVA_SegmentationFingerImageStruct().toArray(4);
        IntByReference count = new IntByReference();
        // A capacity of 4 matches the array allocated above.
        assertEquals(0, API.GBMSAPI_GetSegments(count, segments, new IntByReference(4)));
        assertEquals(4, count.getValue());
        int[] positions = new int[4];
        for (int i = 0; i < 4; i++) {
            GBMSAPI_JAVA_SegmentationFingerImageStruct s = segments[i];
            positions[i] = s.m_position;
            byte[] pixels = s.GetPixels();
            // Each pixel is one byte, so the buffer holds width times height bytes. urX minus ulX
            // equals width minus one, so both corners are inclusive columns: a width of 100 gives
            // a difference of 99.
            assertEquals(s.m_width * s.m_height, pixels.length);
            assertEquals(s.m_width - 1, s.m_info.m_urX - s.m_info.m_ulX);
            // Quality must be positive, and the centre must lie strictly between the two upper
            // corners.
            assertTrue(s.m_info.m_quality > 0 && s.m_info.m_centerX > s.m_info.m_ulX && s.m_info.m_centerX < s.m_info.m_urX);
        }
        // The segments come back in finger order: index, middle, ring, little.
        assertArrayEquals(new int[] { GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_INDEX, GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_MIDDLE,
                GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_RING, GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_LITTLE }, positions);

        // Marking the right middle finger missing lowers the count from 4 to 3. A capacity of 2,
        // below that count, is refused, and the ring finger moves up to slot 1.
        assertEquals(0, API.GBMSAPI_SetMissingFingersMask(GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_MIDDLE));
        assertEquals(PARAMETER, API.GBMSAPI_GetSegments(count, segments, new IntByReference(2)));
        assertEquals(0, API.GBMSAPI_GetSegments(count, segments, new IntByReference(4)));
        assertEquals(3, count.getValue());
        assertEquals(GBMSAPI_JAVA_SegmentationMissingFingersMaskValues.RIGHT_RING, segments[1].m_position);
    }

    @Test
    public void writesAnIsoTemplateHeader() throws Exception {
        acquire(FLAT_RIGHT_INDEX, 0, -1);
        IntByReference size = new IntByReference(), format = new IntByReference();
        // The library gives the buffer size, and the template is written into native memory of
        // exactly that size.
        assertEquals(0, API.GBMSAPI_GetTemplateBufferSize(size));
        Memory template = new Memory(size.getValue());
        assertEquals(0, API.GBMSAPI_GetIso19794_2_2005_Template(template, size.getValue(), format));
        // Only the first 30 bytes, the part checked here, are copied out.
        byte[] record = template.getByteArray(0, 30);
        // ISO-8859-1 maps each byte to one char, so the embedded zero bytes survive the string
        // comparison.
        assertEquals("FMR\0 20\0", new String(record, 0, 8, "ISO-8859-1"));
        assertEquals(30, record[11]);
        // copyOfRange(record, 14, 23) takes nine bytes, indexes 14 to 22. The casts are needed
        // because 144, 244 and 197 exceed the byte range.
        assertArrayEquals(new byte[] { 1, (byte) 144, 1, (byte) 244, 0, (byte) 197, 0, (byte) 197, 1 }, Arrays.copyOfRange(record, 14, 23));
        assertEquals("right index", 2, record[24]);
        // A buffer length of 29 is refused with the parameter error.
        assertEquals(PARAMETER, API.GBMSAPI_GetIso19794_2_2005_Template(template, 29, format));
    }

    @Test
    public void detectsFakesByScoreAndThreshold() throws Exception {
        acquire(FLAT_RIGHT_INDEX, 0, -1);
        // detected starts at -1, so the assertions show that each call wrote it.
        IntByReference detected = new IntByReference(-1), ratio = new IntByReference();
        // Checks the internal image of the last acquisition, passing 400 * 500 bytes to match the
        // frame size seen in the first test.
        assertEquals(0, API.GBMSAPI_SoftwareFakeFingerDetectionOnInternalImage(0, 400 * 500, 0, detected));
        assertEquals(0, detected.getValue());
        byte[] score = new byte[4];
        assertEquals(0, API.GBMSAPI_INTERNAL_GetLastFfdScore(score, score.length));
        assertTrue(score[0] > 0);
        Memory smooth = new Memory(1000);
        // A buffer of 1000 bytes all set to 90 is reported as fake.
        smooth.setMemory(0, 1000, (byte) 90);
        assertEquals(0, API.GBMSAPI_SoftwareFakeFingerDetection(smooth, 1000, 0, detected));
        assertEquals(1, detected.getValue());

        // With threshold 0 the print passes. Setting the threshold one above the ratio just
        // measured flips the result to fake, so the result depends on the ratio compared with the
        // threshold.
        assertEquals(0, API.GBMSAPI_SetHardwareFakeFingerDetectionThreshold(0));
        assertEquals(0, API.GBMSAPI_HardwareFakeFingerDetection(detected, ratio));
        assertEquals(0, detected.getValue());
        assertEquals(0, API.GBMSAPI_SetHardwareFakeFingerDetectionThreshold(ratio.getValue() + 1));
        assertEquals(0, API.GBMSAPI_HardwareFakeFingerDetection(detected, ratio));
        assertEquals(1, detected.getValue());
    }

    @Test
    public void composesARolledFinger() throws Exception {
        // Compared with the flat sequence, stopping the preview on the first call leaves no 2
        // events before the 4.
        assertEquals("the preview stop ends the preview", Arrays.asList(1, 4, 2, 2, 2, 2, 8), acquire(ROLL_RIGHT_THUMB, 0, -1, true).events);
        IntByReference resolution = new IntByReference(), mosaics = new IntByReference(), size = new IntByReference(), w = new IntByReference(), h = new IntByReference();
        PointerByReference wsq = new PointerByReference(), raw = new PointerByReference();
        ByteByReference nfiq = new ByteByReference();
        assertEquals(0, API.GBMSAPI_ROLL_GetCompositeImageInfo2(resolution, wsq, raw, mosaics, nfiq, size, w, h));
        assertEquals(500, resolution.getValue());
        assertEquals(4, mosaics.getValue());
        // The raw composite has one byte per pixel, so its size equals width times height.
        assertEquals(w.getValue() * h.getValue(), size.getValue());
        assertTrue(nfiq.getValue() >= 1 && nfiq.getValue() <= 5);
        // raw points into library memory, and the composite is copied out as size bytes.
        byte[] composite = raw.getValue().getByteArray(0, size.getValue());
        byte[] platen = Files.readAllBytes(PLATEN.toPath());
        // The platen file's last 480 * 320 bytes are taken as pixels, which skips its header. Row
        // 150 starts at platenStart + 72000 in the platen and at 150 * w in the composite, which
        // uses its own width as stride.
        int platenStart = platen.length - 480 * 320, row = 150;
        for (int x = 0; x < 480; x++)
            assertEquals("every stripe lands in the composite", platen[platenStart + row * 480 + x], composite[row * w.getValue() + x]);

        // After a flat acquisition the composite query is refused with the parameter error.
        acquire(FLAT_RIGHT_INDEX, 0, -1);
        assertEquals(PARAMETER, API.GBMSAPI_ROLL_GetCompositeImageInfo(resolution, wsq, raw, mosaics, nfiq, size));
    }

    @Test
    public void convertsA1000DpiImageTo500Dpi() throws Exception {
        acquire(FLAT_RIGHT_INDEX, 0, -1);
        // The source holds two rows of 800 pixels (1600 bytes) and the destination one row of 400.
        Memory source = new Memory(800 * 2), destination = new Memory(400);
        for (int x = 0; x < 800; x++) {
            // Row 0, column x holds x / 2 * 2 % 200, so pixels come in equal pairs, and row 1 adds
            // 4. For x = 7, row 0 holds 6 and row 1 holds 10.
            source.setByte(x, (byte) (x / 2 * 2 % 200));
            source.setByte(800 + x, (byte) (x / 2 * 2 % 200 + 4));
        }
        // The sizes 1600 and 400 match the byte counts of the two buffers.
        assertEquals(0, API.GBMSAPI_ConvertImageFrom1000to500DPI(source, destination, 1600, 400));
        for (int x = 0; x < 400; x++)
            assertEquals(x * 2 % 200 + 2, destination.getByte(x) & 0xFF);
        // The sizes 1200 and 300 are refused with the parameter error.
        assertEquals(PARAMETER, API.GBMSAPI_ConvertImageFrom1000to500DPI(source, destination, 1200, 300));
    }
}
