/*
 * Drives the scanner library through its JNA binding and checks the sound, finger LED, pedal and
 * LCD calls. A return of zero means success, and arguments outside an accepted range must return
 * the parameter error code instead. Before each test the library is loaded and one device is
 * selected, so every call in both tests goes to that device. The screen test depends on call
 * order: a button reads as pressed only after its screen is shown and the button is enabled.
 */
package FenraNo;

import static org.junit.Assert.*;

import DaldeTec.GBMSAPI_JAVA_ErrorCodesDefines.GBMSAPI_JAVA_ErrorCodes;
import DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines.GBMSAPI_JAVA_DisplayFeatures;
import DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines.GBMSAPI_JAVA_PreloadedGeneralMessages;
import DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines.GBMSAPI_JAVA_PressedButtonIDs;
import DaldeTec.GBMSAPI_JAVA_VisualInterfaceLCDDefines.GBMSAPI_JAVA_SegmentationResultsValues;
import DaldeTec.GBMSAPI_JAVA_VisualInterfaceLEDsDefines.GBMSAPI_JAVA_LEDColors;
import DaldeTec.GBMSAPI_JAVA_VisualInterfaceLEDsDefines.GBMSAPI_JAVA_LEDMaskValues;
import FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import org.junit.Before;
import org.junit.Test;

/** Sound, finger-indicator LEDs, pedal and the LCD screens of the simulated scanner. */
public class GBMSAPI_JAVA_UserInteractionTest {
    /**
     * One shared binding instance serves every test.
     */
    static final GBMSAPI_Library API = GBMSAPI_Library.INSTANCE;
    /**
     * The code that each rejected argument must return.
     */
    static final int PARAMETER = GBMSAPI_JAVA_ErrorCodes.GBMSAPI_JAVA_ERROR_CODE_PARAMETER;

    /**
     * Runs before each test; if either call returns nonzero, the test fails before its own body
     * runs.
     */
    @Before
    public void chooseScanner() {
        assertEquals(0, API.GBMSAPI_LoadLibrary());
        assertEquals(0, API.GBMSAPI_SetCurrentDevice((byte) 6, "SN-0002"));
    }

    @Test
    public void soundsLightsLedsAndReadsThePedal() {
        // A volume of 80 is accepted and 101 is rejected.
        assertEquals(0, API.GBMSAPI_Sound((byte) 1, (byte) 80, (byte) 1));
        assertEquals(PARAMETER, API.GBMSAPI_Sound((byte) 1, (byte) 101, (byte) 1));
        // OR-ing two mask bits addresses both fingers in a single call.
        int fingers = GBMSAPI_JAVA_LEDMaskValues.GBMSAPI_JAVA_VIL_INDEX_RIGHT | GBMSAPI_JAVA_LEDMaskValues.GBMSAPI_JAVA_VIL_MIDDLE_RIGHT;
        assertEquals(0, API.GBMSAPI_SetFingerIndicatorVUIState(fingers, 1, GBMSAPI_JAVA_LEDColors.GBMSAPI_JAVA_COLOR_GREEN));
        // One past yellow lies outside the accepted colors.
        assertEquals(PARAMETER, API.GBMSAPI_SetFingerIndicatorVUIState(fingers, 1, GBMSAPI_JAVA_LEDColors.GBMSAPI_JAVA_COLOR_YELLOW + 1));
        // Bit 12 lies outside the accepted finger mask.
        assertEquals(PARAMETER, API.GBMSAPI_SetFingerIndicatorVUIState(1 << 12, 1, GBMSAPI_JAVA_LEDColors.GBMSAPI_JAVA_COLOR_RED));
        // Seeded with -1 so that reading 0 afterwards proves the call wrote the value.
        ByteByReference pedal = new ByteByReference((byte) -1);
        assertEquals(0, API.GBMSAPI_CheckPedalState(pedal));
        assertEquals(0, pedal.getValue());
    }

    @Test
    public void offersTheButtonOfTheScreenOnShow() {
        IntByReference features = new IntByReference();
        assertEquals(0, API.GBMSAPI_VUI_LCD_GetLcdFeatures(features));
        // Language setting must be an advertised feature before SetLanguage is tried.
        assertNotEquals(0, features.getValue() & GBMSAPI_JAVA_DisplayFeatures.GBMSAPI_JAVA_VILCD_LF_LANGUAGE_SETTING);
        assertEquals(0, API.GBMSAPI_VUI_LCD_SetLanguage("en"));
        ByteByReference button = new ByteByReference();

        // On a fresh logo screen with no enabled button, the pressed-button value reads 0.
        assertEquals(0, API.GBMSAPI_VUI_LCD_SetLogoScreen());
        assertEquals(0, API.GBMSAPI_VUI_LCD_GetPressedButton(button));
        assertEquals(0, button.getValue());
        assertEquals(0, API.GBMSAPI_VUI_LCD_EnableStartButtonOnLogoScreen());
        assertEquals(0, API.GBMSAPI_VUI_LCD_GetPressedButton(button));
        assertEquals(GBMSAPI_JAVA_PressedButtonIDs.GBMSAPI_JAVA_VILCD_TOUCHSCREEN_START_BUTTON.byteValue(), button.getValue());

        assertEquals(0, API.GBMSAPI_VUI_LCD_SetPreloadedMessageOnStopScreen(GBMSAPI_JAVA_PreloadedGeneralMessages.GBMSAPI_JAVA_VILCD_MSG_ACQUISITION_SUCCESSFUL, (byte) GBMSAPI_JAVA_LEDColors.GBMSAPI_JAVA_COLOR_GREEN));
        // Message 32, segmentation value 4 and completeness 101 are out of range, while contrast
        // 200 is accepted.
        assertEquals(PARAMETER, API.GBMSAPI_VUI_LCD_SetPreloadedMessageOnStopScreen((byte) 32, (byte) 0));
        assertEquals(0, API.GBMSAPI_VUI_LCD_SetSegmentationOnStopScreen(GBMSAPI_JAVA_SegmentationResultsValues.GBMSAPI_JAVA_VILCD_SEG_OK, (byte) 0, (byte) 0, (byte) 0));
        assertEquals(PARAMETER, API.GBMSAPI_VUI_LCD_SetSegmentationOnStopScreen((byte) 4, (byte) 0, (byte) 0, (byte) 0));
        assertEquals(0, API.GBMSAPI_VUI_LCD_SetContrastValueOnStopScreen((byte) 200));
        assertEquals(PARAMETER, API.GBMSAPI_VUI_LCD_SetCompletenessValueOnStopScreen((byte) 101));
        assertEquals(0, API.GBMSAPI_VUI_LCD_GetPressedButton(button));
        assertEquals("the stop screen's button is not enabled yet", 0, button.getValue());
        // Enabling the stop screen's button changes the reading from 0 to the OK button's ID.
        assertEquals(0, API.GBMSAPI_VUI_LCD_EnableOKButtonOnStopScreen());
        assertEquals(0, API.GBMSAPI_VUI_LCD_GetPressedButton(button));
        assertEquals(GBMSAPI_JAVA_PressedButtonIDs.GBMSAPI_JAVA_VILCD_TOUCHSCREEN_OK_BUTTON.byteValue(), button.getValue());

        // A 15-character customer message is accepted and a 16-character one is rejected.
        assertEquals(0, API.GBMSAPI_VUI_LCD_SetCustomerMessageOnStopScreen("fifteen chars!!", (byte) 1));
        assertEquals(PARAMETER, API.GBMSAPI_VUI_LCD_SetCustomerMessageOnStopScreen("sixteen chars!!!", (byte) 1));
    }
}
