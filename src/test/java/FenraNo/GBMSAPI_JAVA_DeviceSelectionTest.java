/*
 * Checks device listing and selection, name and version queries, and the scan-object lookups.
 * Setup resets the scanner libraries path and loads the library before each test. list fills a
 * contiguous struct array with the device count and the index of the current device. Selection is
 * library state: queries that need a scanner answer SCANNER_NOT_CONFIGURED until SetCurrentDevice
 * succeeds. A filter set with FilterAttachedDeviceList hides scanners from both the list and
 * selection until it is cleared with null and 0.
 */
package FenraNo;

import static org.junit.Assert.*;

import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoConstants;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoStruct;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ScanObjectsUtilities;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ScannableBiometricTypes;
import DaldeTec.GBMSAPI_JAVA_ErrorCodesDefines.GBMSAPI_JAVA_ErrorCodes;
import FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library;
import com.sun.jna.Native;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import java.io.File;
import org.junit.Before;
import org.junit.Test;

/**
 * Loading, choosing a scanner, versions and the scan-object lookups. The build attaches two
 * scanners: ID 3 "SN-0001" (types 7) and ID 6 "SN-0002" (every type).
 */
public class GBMSAPI_JAVA_DeviceSelectionTest {
    static final GBMSAPI_Library API = GBMSAPI_Library.INSTANCE;

    @Before
    public void load() {
        // The path is set to empty before each load, so a path set in another test is not the one
        // used.
        API.GBMSAPI_SetScannerLibrariesPath("");
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_NO_ERROR, API.GBMSAPI_LoadLibrary());
    }

    static GBMSAPI_JAVA_DeviceInfoStruct[] list(IntByReference count, IntByReference current) {
        GBMSAPI_JAVA_DeviceInfoStruct[] devices = (GBMSAPI_JAVA_DeviceInfoStruct[]) new GBMSAPI_JAVA_DeviceInfoStruct().toArray(GBMSAPI_JAVA_DeviceInfoConstants.GBMSAPI_JAVA_MAX_PLUGGED_DEVICE_NUM);
        assertEquals(0, API.GBMSAPI_GetAttachedDeviceList(devices, count, current));
        return devices;
    }

    @Test
    public void choosesTheSecondScannerAndFiltersTheList() {
        IntByReference count = new IntByReference(), current = new IntByReference();
        GBMSAPI_JAVA_DeviceInfoStruct[] devices = list(count, current);
        assertEquals(2, count.getValue());
        // Before any device is chosen, the current index is -1.
        assertEquals(-1, current.getValue());
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_SCANNER_NOT_CONFIGURED, API.GBMSAPI_GetScannableTypes(new IntByReference()));

        String serial = Native.toString(devices[1].DeviceSerialNumber);
        // Chooses the device with the ID and serial read from list entry 1.
        assertEquals(0, API.GBMSAPI_SetCurrentDevice(devices[1].DeviceID, serial));
        ByteByReference id = new ByteByReference();
        byte[] readSerial = new byte[GBMSAPI_JAVA_DeviceInfoConstants.GBMSAPI_JAVA_MAX_SN_LENGHT];
        assertEquals(0, API.GBMSAPI_GetCurrentDevice(id, readSerial));
        assertEquals(6, id.getValue());
        assertEquals("SN-0002", Native.toString(readSerial));
        list(count, current);
        // Listing again reports index 1, the chosen device's position in the list.
        assertEquals(1, current.getValue());
        // The right ID with a wrong serial is refused.
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_DEVICE_NOT_FOUND, API.GBMSAPI_SetCurrentDevice((byte) 6, "SN-9999"));

        // The single struct at devices[0] is passed to the filter by its native pointer with a
        // count of 1. Afterwards only SN-0001 is listed, and SN-0002 can no longer be chosen.
        assertEquals(0, API.GBMSAPI_FilterAttachedDeviceList(devices[0].getPointer(), 1));
        devices = list(count, current);
        assertEquals(1, count.getValue());
        assertEquals("SN-0001", Native.toString(devices[0].DeviceSerialNumber));
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_DEVICE_NOT_FOUND, API.GBMSAPI_SetCurrentDevice((byte) 6, "SN-0002"));
        // A null list with a count of 0 clears the filter, and both scanners are listed again.
        assertEquals(0, API.GBMSAPI_FilterAttachedDeviceList(null, 0));
        list(count, current);
        assertEquals(2, count.getValue());
    }

    @Test
    public void refusesALibrariesPathThatIsNoDirectory() {
        API.GBMSAPI_SetScannerLibrariesPath(new File("no-such-directory").getAbsolutePath());
        // A path that is not a directory makes the load fail with the USB driver code. Loading
        // succeeds again once the path is the current directory.
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_USB_DRIVER, API.GBMSAPI_LoadLibrary());
        API.GBMSAPI_SetScannerLibrariesPath(new File(".").getAbsolutePath());
        assertEquals(0, API.GBMSAPI_LoadLibrary());
    }

    @Test
    public void namesTheCurrentScannerAndItsVersion() {
        // major starts at -1 so the assertion shows that the version call wrote it.
        ByteByReference major = new ByteByReference((byte) -1);
        API.GBMSAPI_GetMultiScanAPIVersion(major, new ByteByReference(), new ByteByReference(), new ByteByReference());
        assertEquals(1, major.getValue());
        byte[] text = new byte[GBMSAPI_JAVA_DeviceInfoConstants.GBMSAPI_JAVA_MAX_CHARS_IN_DEVICE_NAME_AND_INFO];
        // Before any device is chosen, the name query is refused.
        assertEquals(GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_SCANNER_NOT_CONFIGURED, API.GBMSAPI_GetAsciiDeviceNameAndVersion(text));

        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 3, "SN-0001"));
        assertEquals(0, API.GBMSAPI_GetAsciiDeviceNameAndVersion(text));
        String name = Native.toString(text);
        // The name text contains the ID in hex, as 0x03, and the serial.
        assertTrue(name, name.contains("0x03") && name.contains("SN-0001"));
        char[] wide = new char[512];
        // The wide variant fills a char array. Native.toString(char[]) stops at the first zero
        // char, and the result must equal the ASCII text.
        assertEquals(0, API.GBMSAPI_GetDeviceNameAndVersion(wide));
        assertEquals(name, Native.toString(wide));

        ByteByReference minor = new ByteByReference();
        byte[] libType = new byte[64];
        // major is reused here. The underlying library must report minor 3 and a non-empty type
        // string.
        assertEquals(0, API.GBMSAPI_GetUnderlyingLibraryDllVersion(major, minor, new ByteByReference(), new ByteByReference(), libType));
        assertEquals(3, minor.getValue());
        assertFalse(Native.toString(libType).isEmpty());
    }

    @Test
    public void looksUpScanObjectsByNameCodeAndType() {
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 3, "SN-0001"));
        IntByReference types = new IntByReference();
        assertEquals(0, API.GBMSAPI_GetScannableTypes(types));
        assertEquals(7, types.getValue());

        int code = GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjectToScanFromString("SLAP_4_RIGHT");
        // The name survives a round trip through its code.
        assertEquals("SLAP_4_RIGHT", GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetStringFromObjectToScan(code));
        int type = API.GBMSAPI_GetTypeFromObject(code);
        // The native call maps the object to the single FLAT_SLAP_4 type.
        assertEquals(GBMSAPI_JAVA_ScannableBiometricTypes.GBMSAPI_JAVA_SBT_FLAT_SLAP_4, type);
        assertTrue(GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjArrayFromObType(type).contains(code));
        assertTrue(GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjArrayFromObType(types.getValue()).contains(code));
        // Scanner 3's mask of 7 yields SLAP_4_RIGHT but not code 28.
        assertFalse(GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjArrayFromObType(types.getValue()).contains(28));
        int rolledUp = GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjectToScanFromString("ROLLED_UP_LEFT_INDEX");
        assertTrue(GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjArrayFromObType(API.GBMSAPI_GetTypeFromObject(rolledUp)).contains(rolledUp));
        // For every code from -1 to 107, the Java helper and the native GetTypeFromObject must
        // agree, including codes outside the valid range.
        for (int c = -1; c <= 107; c++)
            assertEquals("code " + c, GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetTypeFromObject(c), API.GBMSAPI_GetTypeFromObject(c));

        // Unknown names map to code 0, which maps back to "Object not recognized" and to type 0;
        // the example relies on this 0 to reject a name.
        assertEquals(0, GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjectToScanFromString("SLAP_5_RIGHT"));
        assertEquals("Object not recognized", GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetStringFromObjectToScan(0));
        assertEquals(0, API.GBMSAPI_GetTypeFromObject(0));
    }
}
