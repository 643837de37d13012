import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_DeviceInfoStruct;
import DaldeTec.GBMSAPI_JAVA_DeviceCharacteristicsDefines.GBMSAPI_JAVA_ScanObjectsUtilities;
import FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library;
import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;

/**
 * Lists the attached scanners, chooses the one whose serial is the first argument (the first
 * scanner when none is given), and prints its name, version and the objects it can scan.
 */
public class GBMSAPI_JAVA_Example {
    public static void main(String[] args) {
        GBMSAPI_Library api = GBMSAPI_Library.INSTANCE;
        int rc = api.GBMSAPI_LoadLibrary();
        if (rc != 0) {
            System.out.println("GBMSAPI_LoadLibrary failed: " + rc);
            return;
        }
        try {
            run(api, args.length > 0 ? args[0] : null);
        } finally {
            api.GBMSAPI_UnloadLibrary();
        }
    }

    static void run(GBMSAPI_Library api, String wantedSerial) {
        GBMSAPI_JAVA_DeviceInfoStruct[] devices = (GBMSAPI_JAVA_DeviceInfoStruct[]) new GBMSAPI_JAVA_DeviceInfoStruct().toArray(127);
        IntByReference count = new IntByReference(), current = new IntByReference();
        api.GBMSAPI_GetAttachedDeviceList(devices, count, current);
        GBMSAPI_JAVA_DeviceInfoStruct chosen = null;
        for (int i = 0; i < count.getValue(); i++) {
            String serial = Native.toString(devices[i].DeviceSerialNumber);
            System.out.println("Attached: ID " + devices[i].DeviceID + ", serial " + serial);
            if (chosen == null && (wantedSerial == null || wantedSerial.equals(serial))) chosen = devices[i];
        }
        if (chosen == null) {
            System.out.println(wantedSerial == null ? "No scanner attached" : "Unknown serial: " + wantedSerial);
            return;
        }
        api.GBMSAPI_SetCurrentDevice(chosen.DeviceID, Native.toString(chosen.DeviceSerialNumber));
        byte[] name = new byte[512];
        api.GBMSAPI_GetAsciiDeviceNameAndVersion(name);
        System.out.println("Chosen: " + Native.toString(name));
        IntByReference types = new IntByReference();
        api.GBMSAPI_GetScannableTypes(types);
        StringBuilder objects = new StringBuilder();
        for (int code : GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetObjArrayFromObType(types.getValue()))
            objects.append(' ').append(GBMSAPI_JAVA_ScanObjectsUtilities.GBMSAPI_JAVA_GetStringFromObjectToScan(code));
        System.out.println("Scannable objects:" + objects);
    }
}
