/*
 * Stand-in for the scanner library libGBMSAPI.so and for the fingerprint scanners it drives.
 * Neither can be had here, so this file simulates both for the Java binding
 * FenraNo.GBMSAPI_JAVA_DLL_WRAPPER.GBMSAPI_Library. It is written from the Java declarations and the
 * constant classes beside them. Its settings (environment variables):
 *   GBMSAPI_STUB_DEVICES  attached scanners, comma-separated ID:SERIAL[:TYPES] (TYPES a hex mask of
 *                         scannable type bits, every bit when left out); read by GBMSAPI_LoadLibrary.
 *   GBMSAPI_STUB_PLATEN   an 8-bit binary PGM that stands for what lies on the platen; read at each
 *                         acquisition start (no such file: an empty, all-white platen).
 */
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

enum { NO_ERROR, USB_DRIVER, DEVICE_NOT_FOUND, USB_THREAD, PARAMETER, SCANNER_NOT_CONFIGURED,
       DEVICE_NOT_RESPONDING, SCANNER_COMMUNICATION, UNAVAILABLE_OPTION, INTERNAL };

#define MAX_DEVICES 127
#define SN_LEN 20
#define ALL_TYPES 0x8003FFFFu
#define ALL_FEATURES 0x7FFFFF

#pragma pack(push, 1)
typedef struct { int8_t id; char serial[SN_LEN]; } DeviceInfo;
#pragma pack(pop)

#define USER_DATA_SIZE 4096
#define KEY_LEN 32
enum { SA_FULL_FRAME = 1, SA_ROLL_IQS = 2, SA_ROLL_GA = 4, SA_ROLL_THENAR = 8, SA_ROLL_JOINT = 16, SA_PHOTO = 1 << 28 };
enum { FRO_ROLL_AREA = 1, FRO_FULL_RESOLUTION_MODE = 2, FRO_ALL = 0x1F };
#define ROLLED_TYPES 0x3E601u /* the rolled type bits, as IsRolledType lists them, and the hypothenar */
#define HEATER_DEFAULT 25.0f
#define HEATER_DEVIATION 10.0f

typedef struct {
    int id;
    char serial[SN_LEN];
    unsigned types;
    int visible;
    /* settings, kept per scanner */
    int rollStandard, diagFilter, rotation, selectTimeout, lowerPalmThreshold, flatMode, missingFingers;
    int clipWidth, clipHeight, hwFfdThreshold, swFfdThreshold, membraneThreshold, blockFakes;
    int manualLed, ledColorDuringAcq, drySkin, rollStripe, rollStripeOption, idlePolicy, idleTimeout;
    int blockComposition, ledBlinkMask, rollPreviewTimeout, cleaningDepth, autoCaptureBlocking, captureInterval;
    float heaterTemp;
    double frameRate[FRO_ALL + 1];
    unsigned char userData[USER_DATA_SIZE];
    unsigned char *calibration[2]; /* 500 and 1000 dpi */
    unsigned char key[KEY_LEN];
    int keySet;
    int soundCount, soundType, soundVolume, ledState[12], ledColor[12];
    struct { int screen, startEnabled, okEnabled, value[32]; char language[16], custom[16]; } lcd;
} Scanner;

static struct {
    int loaded;
    char path[4096];
    int n, cur;
    Scanner dev[MAX_DEVICES];
    int attached, detached;
} g = { .cur = -1 };

typedef int (*AcquisitionCallback)(int event, int frameError, int eventInfo, unsigned char *frame, int width, int height,
                                   double currentFrameRate, double nominalFrameRate, int diagnostic, void *lpParam);

/* The acquisition in progress and the last acquired image, which the image readings use. */
static struct {
    pthread_t thread;
    volatile int started, ending, stop, stopPreview, phase;
    Scanner *scanner;
    int obj, format, resolution, rolled, autoCapture;
    AcquisitionCallback cb;
    void *lpParam;
    unsigned char *platen;
    int platenW, platenH;
    unsigned char *cap, *fin; /* captured image, and the final one turned as the rotation asks */
    int cw, ch, fw, fh, frames, mosaics, stripe, lastScore;
    unsigned char *segment[4];
} acq;

static void acquisition_clear(void);

#define CHECK_OUT(p) do { if (!(p)) return PARAMETER; } while (0)

static Scanner *current(void) { return g.loaded && g.cur >= 0 ? &g.dev[g.cur] : NULL; }
#define CURRENT(s) Scanner *s = current(); if (!s) return SCANNER_NOT_CONFIGURED
#define RANGE(v, lo, hi) do { if ((v) < (lo) || (v) > (hi)) return PARAMETER; } while (0)
/* A setting with no Get of its own: checked against its range and kept on the current scanner. */
#define KEEP(field, v, lo, hi) do { CURRENT(s); RANGE(v, lo, hi); s->field = (v); return NO_ERROR; } while (0)

/* A reading of the current scanner that is one int. */
static int reading(int *out, int value)
{
    if (!current()) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(out);
    *out = value;
    return NO_ERROR;
}
#define SETTING(field) (current() ? current()->field : 0)

/* The scannable type bit of an object code, as GBMSAPI_JAVA_GetTypeFromObject maps it. */
static unsigned obj_type(int o)
{
    if (o >= 1 && o <= 10) return 1u << 1;
    if (o >= 11 && o <= 20) return 1u << 0;
    if (o == 21) return 1u << 4;
    if (o == 22 || o == 23) return 1u << 2;
    if (o == 24 || o == 25) return 1u << 3;
    if (o == 26 || o == 27) return 1u << 6;
    if (o == 28 || o == 29) return 1u << 5;
    if (o == 30 || o == 31) return 1u << 7;
    if (o == 32) return 1u << 31;
    if (o == 33) return 1u << 8;
    if (o == 34 || o == 85) return 1u << 9;
    if (o >= 35 && o <= 84) return 1u << (10 + (o - 35) / 10);
    if (o >= 86 && o <= 105) return 1u << (15 + (o - 86) / 10);
    return 0;
}

/* ---- loading and choosing a scanner ---- */

void GBMSAPI_SetScannerLibrariesPath(const char *aPath)
{
    snprintf(g.path, sizeof g.path, "%s", aPath ? aPath : "");
}

static void rate_range(int format, int resolution, double *min, double *max, double *def);

static void reset_settings(Scanner *s)
{
    s->rollStandard = SA_ROLL_IQS;
    s->selectTimeout = 2000;
    s->heaterTemp = HEATER_DEFAULT;
    s->hwFfdThreshold = 90;
    s->swFfdThreshold = 50;
    s->captureInterval = 1;
    s->cleaningDepth = 0xFF;
    for (int f = 0; f <= FRO_ALL; f++) rate_range(f, 500, NULL, NULL, &s->frameRate[f]);
}

int GBMSAPI_UnloadLibrary(void)
{
    acq.stop = 1;
    acquisition_clear();
    for (int i = 0; i < g.n; i++) free(g.dev[i].calibration[0]), free(g.dev[i].calibration[1]);
    memset(g.dev, 0, sizeof g.dev);
    g.loaded = 0;
    g.n = 0;
    g.cur = -1;
    return NO_ERROR;
}

int GBMSAPI_LoadLibrary(void)
{
    struct stat st;
    if (g.path[0] && (stat(g.path, &st) != 0 || !S_ISDIR(st.st_mode))) return USB_DRIVER;
    GBMSAPI_UnloadLibrary();
    const char *env = getenv("GBMSAPI_STUB_DEVICES");
    char list[8192];
    snprintf(list, sizeof list, "%s", env ? env : "");
    for (char *save, *item = strtok_r(list, ",", &save); item && g.n < MAX_DEVICES; item = strtok_r(NULL, ",", &save)) {
        Scanner *s = &g.dev[g.n];
        char serial[64] = "";
        unsigned types = ALL_TYPES;
        if (sscanf(item, "%i:%63[^:]:%x", &s->id, serial, &types) < 2 || s->id < 1 || s->id > 0x20 || strlen(serial) >= SN_LEN)
            continue;
        memset(s->serial, 0, SN_LEN);
        strcpy(s->serial, serial);
        s->types = types;
        s->visible = 1;
        reset_settings(s);
        g.n++;
    }
    g.loaded = 1;
    g.attached = g.n;
    g.detached = 0;
    return NO_ERROR;
}

int GBMSAPI_GetAttachedDeviceList(DeviceInfo *list, int *count, int *currentIndex)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(list && count && currentIndex);
    int k = 0;
    *currentIndex = -1;
    for (int i = 0; i < g.n; i++) {
        if (!g.dev[i].visible) continue;
        if (i == g.cur) *currentIndex = k;
        list[k].id = (int8_t)g.dev[i].id;
        memcpy(list[k].serial, g.dev[i].serial, SN_LEN);
        k++;
    }
    *count = k;
    return NO_ERROR;
}

int GBMSAPI_FilterAttachedDeviceList(const DeviceInfo *list, int nbDevices)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    if (nbDevices < 0 || nbDevices > MAX_DEVICES || (nbDevices && !list)) return PARAMETER;
    for (int i = 0; i < g.n; i++) {
        Scanner *s = &g.dev[i];
        int shown = nbDevices == 0;
        for (int j = 0; j < nbDevices && !shown; j++)
            shown = list[j].id == s->id && strncmp(list[j].serial, s->serial, SN_LEN) == 0;
        if (shown != s->visible) *(shown ? &g.attached : &g.detached) += 1;
        s->visible = shown;
        if (!shown && i == g.cur) g.cur = -1;
    }
    return NO_ERROR;
}

int GBMSAPI_SetCurrentDevice(int8_t nNumDev, const char *lpszSerial)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(lpszSerial);
    for (int i = 0; i < g.n; i++)
        if (g.dev[i].visible && g.dev[i].id == nNumDev && strncmp(g.dev[i].serial, lpszSerial, SN_LEN) == 0) {
            g.cur = i;
            return NO_ERROR;
        }
    return DEVICE_NOT_FOUND;
}

int GBMSAPI_GetCurrentDevice(int8_t *nNumDev, char *lpszSerial)
{
    CURRENT(s);
    CHECK_OUT(nNumDev && lpszSerial);
    *nNumDev = (int8_t)s->id;
    memcpy(lpszSerial, s->serial, SN_LEN);
    return NO_ERROR;
}

/* ---- versions and names ---- */

#define API_VERSION 1, 0, 0, 0

static void put_version(uint8_t *major, uint8_t *minor, uint8_t *revision, uint8_t *build, int a, int b, int c, int d)
{
    if (major) *major = (uint8_t)a;
    if (minor) *minor = (uint8_t)b;
    if (revision) *revision = (uint8_t)c;
    if (build) *build = (uint8_t)d;
}

void GBMSAPI_GetMultiScanAPIVersion(uint8_t *major, uint8_t *minor, uint8_t *revision, uint8_t *build)
{
    put_version(major, minor, revision, build, API_VERSION);
}

/* The underlying library of a scanner is versioned 1.<scanner ID>.0.0. */
int GBMSAPI_GetUnderlyingLibraryDllVersion(uint8_t *major, uint8_t *minor, uint8_t *revision, uint8_t *build, char *libType)
{
    CURRENT(s);
    CHECK_OUT(major && minor && revision && build && libType);
    put_version(major, minor, revision, build, 1, s->id, 0, 0);
    sprintf(libType, "STUB%02X", s->id);
    return NO_ERROR;
}

static int name_and_version(char *out)
{
    CURRENT(s);
    CHECK_OUT(out);
    sprintf(out, "Scanner ID 0x%02X, serial %s, firmware 1.%d.0.0", s->id, s->serial, s->id);
    return NO_ERROR;
}

int GBMSAPI_GetAsciiDeviceNameAndVersion(char *nameAndVersion)
{
    return name_and_version(nameAndVersion);
}

int GBMSAPI_GetDeviceNameAndVersion(uint16_t *nameAndVersion)
{
    char text[128];
    int rc = name_and_version(nameAndVersion ? text : NULL);
    for (int i = 0; rc == NO_ERROR && (i == 0 || text[i - 1]); i++) nameAndVersion[i] = (uint8_t)text[i];
    return rc;
}

/* ---- device characteristics ---- */

int GBMSAPI_GetScannableTypes(int *pdwScannableTypes) { return reading(pdwScannableTypes, (int)SETTING(types)); }

int GBMSAPI_GetTypeFromObject(int dwObjectType)
{
    return (int)obj_type(dwObjectType);
}

int GBMSAPI_GetDeviceFeatures(int *pdwFeatures) { return reading(pdwFeatures, ALL_FEATURES); }

int GBMSAPI_GetUsbLinkSpeed(uint8_t *chLinkSpeed)
{
    CURRENT(s);
    CHECK_OUT(chLinkSpeed);
    *chLinkSpeed = 3; /* a USB 3.0 link */
    return NO_ERROR;
}

static int scan_areas(unsigned types)
{
    int areas = 0;
    if (types & ~(ROLLED_TYPES | 1u << 31)) areas |= SA_FULL_FRAME;
    if (types & 0x1C001u) areas |= SA_ROLL_IQS | SA_ROLL_GA;
    if (types & (1u << 9 | 1u << 17)) areas |= SA_ROLL_THENAR;
    if (types & (1u << 10 | 1u << 13)) areas |= SA_ROLL_JOINT;
    if (types & 1u << 31) areas |= SA_PHOTO;
    return areas;
}

int GBMSAPI_GetSupportedScanAreas(int *areas) { return reading(areas, scan_areas(SETTING(types))); }

/* The scanner at index nNumDev of the attached list. */
static Scanner *listed(int nNumDev)
{
    for (int i = 0, k = 0; g.loaded && i < g.n; i++)
        if (g.dev[i].visible && k++ == nNumDev) return &g.dev[i];
    return NULL;
}

int GBMSAPI_GetSupportedScanAreasByDevice(int8_t nNumDev, int *areas)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    Scanner *s = listed(nNumDev);
    if (!s) return DEVICE_NOT_FOUND;
    CHECK_OUT(areas);
    *areas = scan_areas(s->types);
    return NO_ERROR;
}

/* Autocapture, full-resolution and high-speed preview; the roll options only with rolled types. */
int GBMSAPI_GetSupportedScanOptions(int *pdwOptions) { return reading(pdwOptions, (SETTING(types) & ROLLED_TYPES) ? 0x7FF : 0x51); }

int GBMSAPI_SetRollAreaStandard(int dwStandardNumber)
{
    CURRENT(s);
    if (dwStandardNumber != SA_ROLL_IQS && dwStandardNumber != SA_ROLL_GA) return PARAMETER;
    s->rollStandard = dwStandardNumber;
    return NO_ERROR;
}

/* Pedal, sound, LEDs and LCD. */
int GBMSAPI_GetOptionalExternalEquipment(int *equipment) { return reading(equipment, 0xF); }

int GBMSAPI_GetAvailableImageInfo(int dwFormat, int *pdwAvailability)
{
    CURRENT(s);
    CHECK_OUT(pdwAvailability);
    RANGE(dwFormat, 0, 7);
    *pdwAvailability = dwFormat & (3 | ((s->types & 1u << 5) ? 4 : 0));
    return NO_ERROR;
}

/* The 500 dpi capture size of a scannable type bit. */
static void type_size(const Scanner *s, unsigned type, int *w, int *h)
{
    static const short size[32][2] = {
        {800, 750}, {400, 500}, {1600, 1500}, {800, 750}, {800, 750}, {2000, 1500}, {2000, 1500}, {1000, 2000},
        {800, 750}, {1000, 1000}, {800, 1000}, {400, 1000}, {400, 1000}, {800, 1000}, {800, 400}, {800, 750},
        {800, 750}, {1000, 1000}, [31] = {640, 480}};
    int bit = __builtin_ctz(type);
    *w = size[bit][0];
    *h = bit == 0 && s->rollStandard == SA_ROLL_GA ? 800 : size[bit][1];
}

/* Capture and final size of an object the current scanner can scan, at 500 or 1000 dpi. */
static int image_size(int obj, int resolution, int *cw, int *ch, int *fw, int *fh)
{
    CURRENT(s);
    unsigned type = obj_type(obj);
    if (!(type & s->types) || (resolution != 500 && resolution != 1000)) return PARAMETER;
    type_size(s, type, cw, ch);
    *cw *= resolution / 500;
    *ch *= resolution / 500;
    int swap = s->rotation == 1 || s->rotation == 2;
    *fw = swap ? *ch : *cw;
    *fh = swap ? *cw : *ch;
    return NO_ERROR;
}

int GBMSAPI_GetImageSize3(int dwObjectType, int dwFormat, int dwResolution, int *pdwCaptureSizeX, int *pdwCaptureSizeY, int *pdwFinalSizeX, int *pdwFinalSizeY)
{
    CURRENT(s);
    CHECK_OUT(pdwCaptureSizeX && pdwCaptureSizeY && pdwFinalSizeX && pdwFinalSizeY);
    RANGE(dwFormat, 0, FRO_ALL);
    return image_size(dwObjectType, dwResolution, pdwCaptureSizeX, pdwCaptureSizeY, pdwFinalSizeX, pdwFinalSizeY);
}

int GBMSAPI_GetImageSize(int dwObjectType, int dwFormat, int dwResolution, int *pdwSizeX, int *pdwSizeY)
{
    int cw, ch;
    return GBMSAPI_GetImageSize3(dwObjectType, dwFormat, dwResolution, &cw, &ch, pdwSizeX, pdwSizeY);
}

/* The largest capture size over the scanner's types: the whole platen, as the calibration image sees it. */
static void max_size(const Scanner *s, int resolution, int *w, int *h)
{
    *w = *h = 0;
    for (int bit = 0; bit < 32; bit++) {
        int tw, th;
        if (!(s->types & 1u << bit)) continue;
        type_size(s, 1u << bit, &tw, &th);
        if (tw > *w) *w = tw;
        if (th > *h) *h = th;
    }
    *w *= resolution / 500;
    *h *= resolution / 500;
}

int GBMSAPI_GetMaxImageSize(int *pdwSizeX, int *pdwSizeY)
{
    CURRENT(s);
    CHECK_OUT(pdwSizeX && pdwSizeY);
    max_size(s, 1000, pdwSizeX, pdwSizeY);
    if (s->rotation == 1 || s->rotation == 2) { int t = *pdwSizeX; *pdwSizeX = *pdwSizeY; *pdwSizeY = t; }
    return NO_ERROR;
}

int GBMSAPI_GetCalibrationImageSize(int dwResolution, int *pdwSizeX, int *pdwSizeY)
{
    CURRENT(s);
    CHECK_OUT(pdwSizeX && pdwSizeY);
    if (dwResolution != 500 && dwResolution != 1000) return PARAMETER;
    max_size(s, dwResolution, pdwSizeX, pdwSizeY);
    return NO_ERROR;
}

int GBMSAPI_GetCalibrationImageSize2(int dwObjectType, int *pdwSizeX, int *pdwSizeY)
{
    int fw, fh;
    CHECK_OUT(pdwSizeX && pdwSizeY);
    return image_size(dwObjectType, 500, pdwSizeX, pdwSizeY, &fw, &fh);
}

void GBMSAPI_SetDiagnosticFilterForLCD(int dwScanningOption)
{
    Scanner *s = current();
    if (s) s->diagFilter = dwScanningOption;
}

/* ---- heater ---- */

int GBMSAPI_GetheaterMeanTempRange(float *step, float *def, float *deviation)
{
    CURRENT(s);
    CHECK_OUT(step && def && deviation);
    *step = 0.5f;
    *def = HEATER_DEFAULT;
    *deviation = HEATER_DEVIATION;
    return NO_ERROR;
}

int GBMSAPI_GetHeaterMeanTemp(float *temperature)
{
    CURRENT(s);
    CHECK_OUT(temperature);
    *temperature = s->heaterTemp;
    return NO_ERROR;
}

int GBMSAPI_SetHeaterMeanTemp(float temperature)
{
    KEEP(heaterTemp, temperature, HEATER_DEFAULT - HEATER_DEVIATION, HEATER_DEFAULT + HEATER_DEVIATION);
}

int GBMSAPI_CheckHeater(int *pdwOk) { return reading(pdwOk, 1); }

/* A 50 Hz heater drive whose duty cycle follows the mean temperature set over its range. */
int GBMSAPI_GetHeaterParam(float *amplitude, float *freq, float *posNum, float *negNum)
{
    CURRENT(s);
    CHECK_OUT(amplitude && freq && posNum && negNum);
    float duty = (s->heaterTemp - (HEATER_DEFAULT - HEATER_DEVIATION)) / (2 * HEATER_DEVIATION);
    *amplitude = 12.0f * duty;
    *freq = 50.0f;
    *posNum = 100.0f * duty;
    *negNum = 100.0f - *posNum;
    return NO_ERROR;
}

/* ---- acquisition settings ---- */

int GBMSAPI_GetSelectImageTimeoutRange(int *min, int *max)
{
    CURRENT(s);
    CHECK_OUT(min && max);
    *min = 100;
    *max = 10000;
    return NO_ERROR;
}

int GBMSAPI_SetSelectImageTimeout(int dwTimeout) { KEEP(selectTimeout, dwTimeout, 100, 10000); }
int GBMSAPI_SetLowerHalfPalmCompletenessThreshold(uint8_t nThreshold) { KEEP(lowerPalmThreshold, nThreshold, 0, 100); }

/* Frame rates in frames per second: a full-resolution or 1000 dpi frame halves the rate, the small roll area doubles it. */
static void rate_range(int format, int resolution, double *min, double *max, double *def)
{
    double top = 30.0;
    if ((format & FRO_FULL_RESOLUTION_MODE) || resolution == 1000) top /= 2;
    if (format & FRO_ROLL_AREA) top *= 2;
    if (min) *min = 1.0;
    if (max) *max = top;
    if (def) *def = top / 2;
}

static int frame_rate_range(Scanner *s, int format, int resolution, double *min, double *max, double *def)
{
    if (!s) return g.loaded ? DEVICE_NOT_FOUND : SCANNER_NOT_CONFIGURED;
    CHECK_OUT(min && max && def);
    RANGE(format, 0, FRO_ALL);
    if (resolution != 500 && resolution != 1000) return PARAMETER;
    rate_range(format, resolution, min, max, def);
    return NO_ERROR;
}

int GBMSAPI_GetFrameRateRange(int dwFormat, double *min, double *max, double *def)
{
    CURRENT(s);
    return frame_rate_range(s, dwFormat, 500, min, max, def);
}

int GBMSAPI_GetFrameRateRange_Global(int8_t nNumDev, int dwFormat, int dwResolution, double *min, double *max, double *def)
{
    return frame_rate_range(listed(nNumDev), dwFormat, dwResolution, min, max, def);
}

int GBMSAPI_GetFrameRateRange2(int8_t nNumDev, int dwObjectType, int dwCaptureResolution, double *min, double *max, double *def)
{
    Scanner *s = listed(nNumDev);
    if (s && !(obj_type(dwObjectType) & s->types)) return PARAMETER;
    return frame_rate_range(s, (obj_type(dwObjectType) & ROLLED_TYPES) ? FRO_ROLL_AREA : 0, dwCaptureResolution, min, max, def);
}

int GBMSAPI_SetFrameRate(int dwFormat, double rate)
{
    CURRENT(s);
    double min, max;
    RANGE(dwFormat, 0, FRO_ALL);
    rate_range(dwFormat, 500, &min, &max, NULL);
    RANGE(rate, min, max);
    s->frameRate[dwFormat] = rate;
    return NO_ERROR;
}

/* Sets the rate of the format with and without the full-resolution preview. */
int GBMSAPI_SetFrameRateComplete(int dwFormat, double rate)
{
    int rc = GBMSAPI_SetFrameRate(dwFormat & ~FRO_FULL_RESOLUTION_MODE, rate);
    return rc ? rc : GBMSAPI_SetFrameRate(dwFormat | FRO_FULL_RESOLUTION_MODE, rate);
}

int GBMSAPI_SetFrameRate2(int dwFormat, int nCaptureInterval, double rate)
{
    CURRENT(s);
    RANGE(nCaptureInterval, 1, 100);
    int rc = GBMSAPI_SetFrameRate(dwFormat, rate);
    if (rc == NO_ERROR) s->captureInterval = nCaptureInterval;
    return rc;
}

int GBMSAPI_EnableManualLEDControl(int dwMode) { KEEP(manualLed, dwMode, 0, 1); }
int GBMSAPI_EnableLEDColorSettingDuringAcquisition(int b) { KEEP(ledColorDuringAcq, b, 0, 1); }
int GBMSAPI_SetImageRotation(int dwFlags) { KEEP(rotation, dwFlags, 0, 3); }
int GBMSAPI_EnableDrySkinImgEnhance(uint8_t dwFlags) { KEEP(drySkin, dwFlags, 0, 1); }
int GBMSAPI_ROLL_EnableBlockComposition(int bEnable) { KEEP(blockComposition, bEnable, 0, 1); }
int GBMSAPI_SetFlatAutoCaptureMode(int dwMode) { KEEP(flatMode, dwMode, 0, 4); }
int GBMSAPI_SetMissingFingersMask(int dwMask) { KEEP(missingFingers, dwMask, 0, 0x3FF); }
int GBMSAPI_VUI_LED_BlinkDuringAcquisition(int mask) { KEEP(ledBlinkMask, mask, 0, 0xFFF); }
int GBMSAPI_ROLL_SetPreviewTimeout(int dwTimeout) { KEEP(rollPreviewTimeout, dwTimeout, 0, 60000); }
int GBMSAPI_SetAutoCaptureBlocking(int nBlock) { KEEP(autoCaptureBlocking, nBlock, 0, 1); }

int GBMSAPI_ROLL_SetArtefactCleaningDepth(uint8_t dwDepth) { KEEP(cleaningDepth, dwDepth, 0, dwDepth == 0xFF ? 0xFF : 3); }

int GBMSAPI_ROLL_EnableRollStripeAcquisition(int dwEnable, int dwOption)
{
    CURRENT(s);
    RANGE(dwEnable, 0, 1);
    s->rollStripe = dwEnable;
    s->rollStripeOption = dwOption;
    return NO_ERROR;
}

int GBMSAPI_SetIdleDisablePolicy(int dwPolicy, int dwTimeout)
{
    CURRENT(s);
    RANGE(dwPolicy, 0, 2);
    RANGE(dwTimeout, 0, 0x7FFFFFFF);
    s->idlePolicy = dwPolicy;
    s->idleTimeout = dwTimeout;
    return NO_ERROR;
}

int GBMSAPI_FlatAutoCaptureModeIsSupported(int dwMode, int *bSupported)
{
    CURRENT(s);
    CHECK_OUT(bSupported);
    RANGE(dwMode, 0, 4);
    *bSupported = 1;
    return NO_ERROR;
}

int GBMSAPI_GetCurrentFlatAutoCaptureMode(int *pdwMode) { return reading(pdwMode, SETTING(flatMode)); }

int GBMSAPI_GetCurrentMissingFingersMask(int *pdwMask) { return reading(pdwMask, SETTING(missingFingers)); }

int GBMSAPI_SetClippingRegionSize(int width, int height)
{
    CURRENT(s);
    int mw, mh;
    max_size(s, 1000, &mw, &mh);
    RANGE(width, 1, mw);
    RANGE(height, 1, mh);
    s->clipWidth = width;
    s->clipHeight = height;
    return NO_ERROR;
}

/* ---- fake-finger settings ---- */

int GBMSAPI_SetHardwareFakeFingerDetectionThreshold(int t) { KEEP(hwFfdThreshold, t, 0, 150); }
int GBMSAPI_SetSoftwareFakeFingerDetectionThreshold(int t) { KEEP(swFfdThreshold, t, 0, 100); }
int GBMSAPI_SetMembraneUsageForFakeFingerDetection(int t) { KEEP(membraneThreshold, t, 0, 100); }
int GBMSAPI_EnableAutoCaptureBlockForDetectedFakes(uint8_t bEnable) { KEEP(blockFakes, bEnable, 0, 1); }

/* ---- user data memory ---- */

int GBMSAPI_GetUserDataSize(int *size) { return reading(size, USER_DATA_SIZE); }

static int user_data_range(int address, int count, const void *data)
{
    if (address < 0 || count < 0 || count > USER_DATA_SIZE - address || (count && !data)) return PARAMETER;
    return NO_ERROR;
}

int GBMSAPI_ReadUserData(int dwAddress, int dwBytesToRead, unsigned char *pReadData)
{
    CURRENT(s);
    int rc = user_data_range(dwAddress, dwBytesToRead, pReadData);
    if (rc == NO_ERROR && dwBytesToRead) memcpy(pReadData, s->userData + dwAddress, dwBytesToRead);
    return rc;
}

int GBMSAPI_WriteUserData(int dwAddress, int dwBytesToWrite, const unsigned char *pWriteData)
{
    CURRENT(s);
    int rc = user_data_range(dwAddress, dwBytesToWrite, pWriteData);
    if (rc == NO_ERROR && dwBytesToWrite) memcpy(s->userData + dwAddress, pWriteData, dwBytesToWrite);
    return rc;
}

/* ---- calibration image: one per resolution, the full-resolution format bit choosing 1000 dpi ---- */

static int calibration(int format, Scanner **sp, unsigned char ***image, int *size)
{
    CURRENT(s);
    RANGE(format, 0, FRO_ALL);
    int hi = (format & FRO_FULL_RESOLUTION_MODE) != 0, w, h;
    max_size(s, hi ? 1000 : 500, &w, &h);
    *sp = s;
    *image = &s->calibration[hi];
    *size = w * h;
    return NO_ERROR;
}

int GBMSAPI_SetCalibrationImage(int dwImageFormat, const unsigned char *pCalibrationImage)
{
    Scanner *s;
    unsigned char **image;
    int size, rc = calibration(dwImageFormat, &s, &image, &size);
    if (rc) return rc;
    CHECK_OUT(pCalibrationImage);
    if (!*image && !(*image = malloc(size))) return INTERNAL;
    memcpy(*image, pCalibrationImage, size);
    return NO_ERROR;
}

int GBMSAPI_SetCalibrationImage2(int dwImageFormat, const unsigned char *pCalibrationImage)
{
    return GBMSAPI_SetCalibrationImage(dwImageFormat, pCalibrationImage);
}

/* Before any is set, the scanner's own calibration: its empty, white platen. */
int GBMSAPI_GetCalibrationImage(int dwImageFormat, unsigned char *pbBuffer, int *pdwSize)
{
    Scanner *s;
    unsigned char **image;
    int size, rc = calibration(dwImageFormat, &s, &image, &size);
    if (rc) return rc;
    CHECK_OUT(pbBuffer && pdwSize);
    if (*image) memcpy(pbBuffer, *image, size);
    else memset(pbBuffer, 255, size);
    *pdwSize = size;
    return NO_ERROR;
}

int GBMSAPI_GetCalibrationImage2(int dwImageFormat, unsigned char *pbBuffer, int *pdwSize)
{
    return GBMSAPI_GetCalibrationImage(dwImageFormat, pbBuffer, pdwSize);
}

/* ---- USB ---- */

/* No USB, so no USB error. */
int GBMSAPI_GetUSBErrorCode(int *dwErrorCode) { return reading(dwErrorCode, 0); }

int GBMSAPI_GetScannerStatistics(int *dwNbAttached, int *dwNbDetached)
{
    if (!g.loaded) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(dwNbAttached && dwNbDetached);
    *dwNbAttached = g.attached;
    *dwNbDetached = g.detached;
    return NO_ERROR;
}

/* ---- encryption: a keyed, chained byte transform on 16-byte blocks (no real cipher) ---- */

int GBMSAPI_GetEncryptionKeyLength(int *dwSize) { return reading(dwSize, KEY_LEN); }

int GBMSAPI_SetEncryptionKey(const unsigned char *pEncryptionKey)
{
    CURRENT(s);
    CHECK_OUT(pEncryptionKey);
    memcpy(s->key, pEncryptionKey, KEY_LEN);
    s->keySet = 1;
    return NO_ERROR;
}

int GBMSAPI_EncryptData(unsigned char *pbIn, int dwSize)
{
    CURRENT(s);
    if (!s->keySet) return SCANNER_NOT_CONFIGURED;
    if (!pbIn || dwSize <= 0 || dwSize % 16) return PARAMETER;
    unsigned char prev = 0;
    for (int i = 0; i < dwSize; i++)
        prev = pbIn[i] = (unsigned char)((pbIn[i] ^ s->key[i % KEY_LEN] ^ prev) + s->key[(i + 7) % KEY_LEN] + i);
    return NO_ERROR;
}

/* The final image's size rounded up to whole 16-byte blocks, and one block more for the IV. */
static int encrypted_size(int bytes) { return (bytes + 15) / 16 * 16 + 16; }

int GBMSAPI_GetEncryptedFrameBufferSize(int *pdwFrameSize)
{
    CURRENT(s);
    CHECK_OUT(pdwFrameSize);
    int w = acq.fw, h = acq.fh;
    if (!acq.fin) max_size(s, 1000, &w, &h);
    *pdwFrameSize = encrypted_size(w * h);
    return NO_ERROR;
}

/* ---- device lock: the simulated scanners are never locked ---- */

int GBMSAPI_GetDeviceLockStatus(int *pdwLockStatus) { return reading(pdwLockStatus, 2); /* NOT_LOCKED */ }

int GBMSAPI_UnlockDevice(const unsigned char *abClearData)
{
    CURRENT(s);
    CHECK_OUT(abClearData);
    return NO_ERROR;
}

/* ---- acquisition ---- */

enum { AE_SCANNER_STARTED = 1, AE_VALID_FRAME_ACQUIRED = 2, AE_PREVIEW_PHASE_END = 4, AE_ACQUISITION_END = 8 };
enum { EI_ACQUISITION_PHASE = 1, EI_STOP_TYPE = 2, EI_FRAME_NOT_PRESENT = 64 };
enum { ACP_OFF, ACP_WAIT_FINGER, ACP_SELECT_IMAGE, ACP_BEST_IMAGE_STOP };
enum { DM_DRY_FINGER = 1 << 24, DM_WET_FINGER = 1 << 25 };
#define PREVIEW_FRAMES 3
#define ACQUISITION_FRAMES 4
#define FOREGROUND 220 /* darker pixels belong to a finger */
#define DRY 170        /* finger pixels this light are dry ridges */
#define WET 30         /* finger pixels this dark are wet ridges */

/* What the readings need of a region of an image. */
typedef struct { long n, fg, dry, wet, sumX, sumY; int x0, y0, x1, y1, p5, p95; } Stats;

static Stats measure(const unsigned char *img, int stride, int x0, int y0, int w, int h)
{
    Stats st = { .x0 = x0 + w, .y0 = y0 + h, .x1 = x0 - 1, .y1 = y0 - 1 };
    long hist[256] = { 0 };
    for (int y = y0; y < y0 + h; y++)
        for (int x = x0; x < x0 + w; x++) {
            int p = img[(long)y * stride + x];
            if (p >= FOREGROUND) continue;
            hist[p]++;
            st.fg++, st.sumX += x, st.sumY += y;
            st.dry += p >= DRY;
            st.wet += p < WET;
            if (x < st.x0) st.x0 = x;
            if (x > st.x1) st.x1 = x;
            if (y < st.y0) st.y0 = y;
            if (y > st.y1) st.y1 = y;
        }
    st.n = (long)w * h;
    long seen = 0;
    for (int p = 0; p < FOREGROUND && st.fg; p++) { /* percentiles of the finger pixels */
        if (seen <= st.fg * 5 / 100 && seen + hist[p] > st.fg * 5 / 100) st.p5 = p;
        if (seen <= st.fg * 95 / 100 && seen + hist[p] > st.fg * 95 / 100) st.p95 = p;
        seen += hist[p];
    }
    return st;
}

static int percent(long part, long whole) { return whole ? (int)(part * 100 / whole) : 0; }

/* Reads an 8-bit binary PGM; NULL when there is no such file or it is no such picture. */
static unsigned char *read_pgm(const char *path, int *w, int *h)
{
    FILE *f = path ? fopen(path, "rb") : NULL;
    int max = 0;
    unsigned char *pix = NULL;
    if (f && fscanf(f, "P5 %d %d %d", w, h, &max) == 3 && max == 255 && *w > 0 && *h > 0 && fgetc(f) != EOF
        && (pix = malloc((size_t)*w * *h)) && fread(pix, 1, (size_t)*w * *h, f) != (size_t)*w * *h) {
        free(pix);
        pix = NULL;
    }
    if (f) fclose(f);
    return pix;
}

/* The platen seen through a frame: pressure 0..1 fades the print in, a stripe [sx0, sx1) shows only that part. */
static void shoot(unsigned char *frame, double pressure, int sx0, int sx1)
{
    for (int y = 0; y < acq.ch; y++)
        for (int x = 0; x < acq.cw; x++) {
            int p = x < acq.platenW && y < acq.platenH && x >= sx0 && x < sx1 ? acq.platen[(long)y * acq.platenW + x] : 255;
            frame[(long)y * acq.cw + x] = (unsigned char)(255 - (255 - p) * pressure);
        }
}

/* Turns the captured image into the final one as the scanner's rotation and dry-skin settings ask. */
static void finalize(void)
{
    int r = acq.scanner->rotation, w = acq.cw, h = acq.ch, swap = r == 1 || r == 2;
    unsigned char *out = acq.fin ? acq.fin : malloc((size_t)w * h); /* the same buffer, so pointers handed out stay valid */
    if (!out) return;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int p = acq.cap[(long)y * w + x];
            if (acq.scanner->drySkin && p >= DRY && p < FOREGROUND) p = p * 2 / 3;
            long at = r == 1 ? (long)x * h + (h - 1 - y) : r == 2 ? (long)(w - 1 - x) * h + y
                    : r == 3 ? (long)(h - 1 - y) * w + (w - 1 - x) : (long)y * w + x;
            out[at] = (unsigned char)p;
        }
    acq.fin = out;
    acq.fw = swap ? h : w;
    acq.fh = swap ? w : h;
}

static int diagnostics(const unsigned char *frame)
{
    Stats st = measure(frame, acq.cw, 0, 0, acq.cw, acq.ch);
    int diag = (percent(st.dry, st.fg) > 50 ? DM_DRY_FINGER : 0) | (percent(st.wet, st.fg) > 50 ? DM_WET_FINGER : 0);
    return diag & ~acq.scanner->diagFilter;
}

static int deliver(int event, int info, unsigned char *frame, int w, int h, int diag)
{
    Scanner *s = acq.scanner;
    double nominal = s->frameRate[acq.format];
    if (event == AE_VALID_FRAME_ACQUIRED) acq.frames++;
    return acq.cb(event, NO_ERROR, info | (frame ? 0 : EI_FRAME_NOT_PRESENT), frame, w, h, nominal / s->captureInterval, nominal, diag, acq.lpParam);
}

static void *acquisition_thread(void *unused)
{
    const struct timespec pause = { 0, 2000000 };
    unsigned char *frame = malloc((size_t)acq.cw * acq.ch);
    if (frame) memset(frame, 255, (size_t)acq.cw * acq.ch);
    int stopped = !frame || !deliver(AE_SCANNER_STARTED, 0, NULL, 0, 0, 0);
    acq.phase = acq.autoCapture ? ACP_WAIT_FINGER : ACP_OFF;
    for (int k = 0; k < PREVIEW_FRAMES && !stopped && !acq.stopPreview; k++) {
        nanosleep(&pause, NULL);
        shoot(frame, (k + 1.0) / (PREVIEW_FRAMES + 1), 0, acq.cw);
        if (!deliver(AE_VALID_FRAME_ACQUIRED, 0, frame, acq.cw, acq.ch, diagnostics(frame))) break;
        stopped = acq.stop;
    }
    stopped = stopped || acq.stop || !deliver(AE_PREVIEW_PHASE_END, 0, NULL, 0, 0, 0);
    acq.phase = acq.autoCapture ? ACP_SELECT_IMAGE : ACP_OFF;
    memset(acq.cap, 255, (size_t)acq.cw * acq.ch);
    if (stopped && frame) memcpy(acq.cap, frame, (size_t)acq.cw * acq.ch);
    for (int k = 0; k < ACQUISITION_FRAMES && !stopped; k++) {
        nanosleep(&pause, NULL);
        int sx0 = acq.rolled ? k * acq.cw / ACQUISITION_FRAMES : 0, sx1 = acq.rolled ? (k + 1) * acq.cw / ACQUISITION_FRAMES : acq.cw;
        shoot(frame, 1.0, sx0, sx1);
        for (long i = 0; i < (long)acq.cw * acq.ch; i++)
            if (frame[i] < acq.cap[i]) acq.cap[i] = frame[i]; /* a rolled image is the composite of its stripes */
        acq.mosaics++;
        acq.stripe = (sx0 + sx1) / 2;
        stopped = !deliver(AE_VALID_FRAME_ACQUIRED, EI_ACQUISITION_PHASE, frame, acq.cw, acq.ch, diagnostics(frame)) || acq.stop;
    }
    finalize();
    free(frame);
    acq.phase = acq.autoCapture ? ACP_BEST_IMAGE_STOP : ACP_OFF;
    acq.ending = 1;
    deliver(AE_ACQUISITION_END, EI_ACQUISITION_PHASE | (stopped ? EI_STOP_TYPE : 0), acq.fin, acq.fw, acq.fh,
            acq.fin ? diagnostics(acq.cap) : 0);
    return unused;
}

/* Waits for the acquisition thread and forgets the last image; not from within the acquisition's callback. */
static void acquisition_clear(void)
{
    if (acq.started && pthread_equal(pthread_self(), acq.thread)) return;
    if (acq.started) pthread_join(acq.thread, NULL);
    free(acq.platen), free(acq.cap), free(acq.fin);
    for (int i = 0; i < 4; i++) free(acq.segment[i]);
    memset(&acq, 0, sizeof acq);
}

int GBMSAPI_StartAcquisition2(int dwObjectType, int dwFormat, int nCascade, AcquisitionCallback cb, void *lpParam, int dwFlags, uint8_t nNumPos, uint8_t ch)
{
    CURRENT(s);
    int cw, chh, fw, fh, rc = image_size(dwObjectType, (dwFormat & FRO_FULL_RESOLUTION_MODE) ? 1000 : 500, &cw, &chh, &fw, &fh);
    if (rc) return rc;
    if (!cb || dwFormat < 0 || dwFormat > FRO_ALL || dwFlags < 0 || dwFlags > 0x7FF || nCascade < 0) return PARAMETER;
    if (acq.started && (!acq.ending || pthread_equal(pthread_self(), acq.thread))) return USB_THREAD;
    acquisition_clear();
    acq.scanner = s, acq.obj = dwObjectType, acq.format = dwFormat, acq.cb = cb, acq.lpParam = lpParam;
    acq.resolution = (dwFormat & FRO_FULL_RESOLUTION_MODE) ? 1000 : 500;
    acq.rolled = (obj_type(dwObjectType) & ROLLED_TYPES) != 0;
    acq.autoCapture = (dwFlags & 1) || (!acq.rolled && s->flatMode);
    acq.cw = cw, acq.ch = chh;
    acq.platen = read_pgm(getenv("GBMSAPI_STUB_PLATEN"), &acq.platenW, &acq.platenH);
    if (!acq.platen) acq.platenW = acq.platenH = 0;
    if (!(acq.cap = malloc((size_t)cw * chh))) return INTERNAL;
    acq.started = 1;
    if (pthread_create(&acq.thread, NULL, acquisition_thread, NULL)) return acq.started = 0, USB_THREAD;
    return NO_ERROR;
}

int GBMSAPI_StartAcquisition(int dwObjectType, int dwFormat, AcquisitionCallback cb, void *lpParam, int dwFlags, uint8_t nNumPos, uint8_t ch)
{
    return GBMSAPI_StartAcquisition2(dwObjectType, dwFormat, 0, cb, lpParam, dwFlags, nNumPos, ch);
}

int GBMSAPI_StopAcquisition(void)
{
    if (!current()) return SCANNER_NOT_CONFIGURED;
    acq.stop = 1;
    return NO_ERROR;
}

int GBMSAPI_ROLL_StopPreview(void)
{
    if (!current()) return SCANNER_NOT_CONFIGURED;
    if (!acq.started || acq.ending || !acq.rolled) return PARAMETER;
    acq.stopPreview = 1;
    return NO_ERROR;
}

/* ---- readings of the last acquired image ---- */

#define LAST() do { if (!current()) return SCANNER_NOT_CONFIGURED; if (!acq.fin) return UNAVAILABLE_OPTION; } while (0)

static Stats final_stats(void) { return measure(acq.fin, acq.fw, 0, 0, acq.fw, acq.fh); }

int GBMSAPI_GetAutoCapturePhase(int *pdwPhase) { return reading(pdwPhase, acq.phase); }

int GBMSAPI_GetDryWetFingerAreaPercent(uint8_t *dry, uint8_t *wet)
{
    LAST();
    CHECK_OUT(dry && wet);
    Stats st = final_stats();
    *dry = (uint8_t)percent(st.dry, st.fg);
    *wet = (uint8_t)percent(st.wet, st.fg);
    return NO_ERROR;
}

/* The spread between the darkest and the lightest twentieth of the finger pixels. */
int GBMSAPI_GetFingerprintContrast(uint8_t *contrast)
{
    LAST();
    CHECK_OUT(contrast);
    Stats st = final_stats();
    *contrast = (uint8_t)(st.p95 - st.p5);
    return NO_ERROR;
}

/* The finger area in pixels. */
int GBMSAPI_GetFingerprintSize(int *pdwSize)
{
    LAST();
    CHECK_OUT(pdwSize);
    *pdwSize = (int)final_stats().fg;
    return NO_ERROR;
}

/* The share of the lower half of the image that the palm covers, in percent. */
int GBMSAPI_GetLowerHalfPalmCompleteness(uint8_t *completeness)
{
    LAST();
    CHECK_OUT(completeness);
    Stats st = measure(acq.fin, acq.fw, 0, acq.fh / 2, acq.fw, acq.fh - acq.fh / 2);
    *completeness = (uint8_t)percent(st.fg, st.n);
    return NO_ERROR;
}

/* The clipping region of the size set (the whole image when none is), centred on the finger. */
int GBMSAPI_GetClippingRegionPosition(int *x, int *y, int *width, int *height)
{
    LAST();
    CHECK_OUT(x && y && width && height);
    Stats st = final_stats();
    int w = acq.scanner->clipWidth && acq.scanner->clipWidth < acq.fw ? acq.scanner->clipWidth : acq.fw;
    int h = acq.scanner->clipHeight && acq.scanner->clipHeight < acq.fh ? acq.scanner->clipHeight : acq.fh;
    int cx = st.fg ? (int)(st.sumX / st.fg) : acq.fw / 2, cy = st.fg ? (int)(st.sumY / st.fg) : acq.fh / 2;
    *x = cx - w / 2 < 0 ? 0 : cx - w / 2 > acq.fw - w ? acq.fw - w : cx - w / 2;
    *y = cy - h / 2 < 0 ? 0 : cy - h / 2 > acq.fh - h ? acq.fh - h : cy - h / 2;
    *width = w;
    *height = h;
    return NO_ERROR;
}

/* The centre of the last rolled stripe, and the centre of the print to roll about. */
int GBMSAPI_ROLL_GetCurrentStripeCoord(int *pdwCurrentCoord, int *pdwRecommendedCoord)
{
    LAST();
    CHECK_OUT(pdwCurrentCoord && pdwRecommendedCoord);
    if (!acq.rolled) return PARAMETER;
    Stats st = measure(acq.cap, acq.cw, 0, 0, acq.cw, acq.ch);
    *pdwCurrentCoord = acq.stripe;
    *pdwRecommendedCoord = st.fg ? (int)(st.sumX / st.fg) : acq.cw / 2;
    return NO_ERROR;
}

int GBMSAPI_GetFrameStatistic(int *pdwNumberOfErrors, int *pdwNumberOfFrames)
{
    if (!current()) return SCANNER_NOT_CONFIGURED;
    CHECK_OUT(pdwNumberOfErrors && pdwNumberOfFrames);
    *pdwNumberOfErrors = 0;
    *pdwNumberOfFrames = acq.frames;
    return NO_ERROR;
}

/* The empty platen as the scanner sees it: its 500 dpi calibration image. */
int GBMSAPI_UpdateBackgroundImage(unsigned char *pbBackground, int *pdwBackgroundSize)
{
    return GBMSAPI_GetCalibrationImage(0, pbBackground, pdwBackgroundSize);
}

/* A non-NULL header receives the final image's width, height and resolution, three 32-bit ints. */
int GBMSAPI_ImageFinalization(int *HeaderNfo)
{
    LAST();
    if (acq.started && !acq.ending) return PARAMETER;
    finalize();
    if (HeaderNfo) HeaderNfo[0] = acq.fw, HeaderNfo[1] = acq.fh, HeaderNfo[2] = acq.resolution;
    return NO_ERROR;
}

/* NFIQ-like grade, 1 (best) to 5, from the contrast of the print. */
static int nfiq(void)
{
    Stats st = final_stats();
    int grade = 5 - (st.p95 - st.p5) / 50;
    return grade < 1 ? 1 : grade;
}

int GBMSAPI_ROLL_GetCompositeImageInfo2(int *pdwCompositeResolution, unsigned char **ppbCompositeWSQ, unsigned char **ppbCompositeRAW,
                                        int *nbMosaics, uint8_t *pcNfiq, int *pdwBufferSize, int *pdwWidth, int *pdwHeight)
{
    LAST();
    CHECK_OUT(pdwCompositeResolution && ppbCompositeRAW && nbMosaics && pcNfiq && pdwBufferSize && pdwWidth && pdwHeight);
    if (!acq.rolled) return PARAMETER;
    *pdwCompositeResolution = acq.resolution;
    if (ppbCompositeWSQ) *ppbCompositeWSQ = NULL; /* no WSQ coder here */
    *ppbCompositeRAW = acq.fin;
    *nbMosaics = acq.mosaics;
    *pcNfiq = (uint8_t)nfiq();
    *pdwBufferSize = acq.fw * acq.fh;
    *pdwWidth = acq.fw;
    *pdwHeight = acq.fh;
    return NO_ERROR;
}

int GBMSAPI_ROLL_GetCompositeImageInfo(int *pdwCompositeResolution, unsigned char **ppbCompositeWSQ, unsigned char **ppbCompositeRAW,
                                       int *nbMosaics, uint8_t *pcNfiq, int *pdwBufferSize)
{
    int w, h;
    return GBMSAPI_ROLL_GetCompositeImageInfo2(pdwCompositeResolution, ppbCompositeWSQ, ppbCompositeRAW, nbMosaics, pcNfiq, pdwBufferSize, &w, &h);
}

/* ---- segments of a slap: the prints found left to right on the captured image ---- */

#pragma pack(push, 1)
typedef struct { int centerY, centerX, centerD, quality, ulY, ulX, urY, urX, llY, llX, lrY, lrX; } SegmentInfo;
typedef struct { int position, width, height; SegmentInfo info; unsigned char *data; } SegmentImage;
#pragma pack(pop)

/* The fingers of a slap object, left to right, as GBMSAPI_JAVA_SegmentationMissingFingersMaskValues bits. */
static int slap_fingers(int obj, int *finger)
{
    static const int fingers[][4] = {
        [21] = { 2, 1 }, [22] = { 512, 256, 128, 64 }, [23] = { 4, 8, 16, 32 }, [24] = { 128, 64 }, [25] = { 4, 8 }, [33] = { 64, 4 } };
    if (obj < 21 || obj > 33 || !fingers[obj][0]) return 0;
    int n = 0;
    for (int i = 0; i < 4 && fingers[obj][i]; i++) finger[n++] = fingers[obj][i];
    return n;
}

int GBMSAPI_GetSegments(int *dwSegmentsCnt, SegmentImage *images, int *dwSize)
{
    LAST();
    CHECK_OUT(dwSegmentsCnt && images && dwSize);
    int finger[4], n = slap_fingers(acq.obj, finger), present[4], k = 0;
    if (!n) return PARAMETER;
    for (int i = 0; i < n; i++)
        if (!(finger[i] & acq.scanner->missingFingers)) present[k++] = finger[i];
    if (*dwSize < k) return PARAMETER;
    int found = 0, gap = 8 * acq.resolution / 500;
    for (int x = 0; x < acq.cw && found < k; ) {
        while (x < acq.cw && !measure(acq.cap, acq.cw, x, 0, 1, acq.ch).fg) x++;
        int x0 = x, blank = 0;
        for (; x < acq.cw && blank < gap; x++) blank = measure(acq.cap, acq.cw, x, 0, 1, acq.ch).fg ? 0 : blank + 1;
        if (x - blank - x0 < gap) continue; /* a speck, not a finger */
        Stats st = measure(acq.cap, acq.cw, x0, 0, x - blank - x0, acq.ch);
        SegmentImage *seg = &images[found];
        int w = st.x1 - st.x0 + 1, h = st.y1 - st.y0 + 1;
        free(acq.segment[found]);
        if (!(acq.segment[found] = malloc((size_t)w * h))) return INTERNAL;
        for (int y = 0; y < h; y++) memcpy(acq.segment[found] + (long)y * w, acq.cap + (long)(st.y0 + y) * acq.cw + st.x0, w);
        seg->position = present[found], seg->width = w, seg->height = h, seg->data = acq.segment[found];
        seg->info = (SegmentInfo){ (int)(st.sumY / st.fg), (int)(st.sumX / st.fg), (int)(st.sumY / st.fg) - st.y0,
                                   (st.p95 - st.p5) * 200 / 255, st.y0, st.x0, st.y0, st.x1, st.y1, st.x0, st.y1, st.x1 };
        found++;
    }
    *dwSegmentsCnt = found;
    return NO_ERROR;
}

/* ---- ISO/IEC 19794-2:2005 finger minutiae record ---- */

#define TEMPLATE_BUFFER 1024
#define ISO_TEMPLATE_FORMAT 0x20 /* GBMSAPI_JAVA_EI_IS_ISO_19794_2_2005_TEMPLATE */

int GBMSAPI_GetTemplateBufferSize(int *dwSize) { return reading(dwSize, TEMPLATE_BUFFER); }

static unsigned char *put16(unsigned char *p, int v) { p[0] = (unsigned char)(v >> 8), p[1] = (unsigned char)v; return p + 2; }

/* One finger view; this stand-in finds no minutiae, so the view lists none. */
int GBMSAPI_GetIso19794_2_2005_Template(unsigned char *pbTemplateData, int dwTemplateSize, int *pdwTemplateFormat)
{
    LAST();
    CHECK_OUT(pbTemplateData && pdwTemplateFormat);
    const int length = 24 + 4 + 2, ppcm = (acq.resolution * 100 + 127) / 254;
    if (dwTemplateSize < length) return PARAMETER;
    unsigned char *p = pbTemplateData;
    memcpy(p, "FMR\0 20\0", 8), p += 8;
    p = put16(put16(p, length >> 16), length);
    p = put16(p, 0);                                   /* no equipment certification or ID */
    p = put16(put16(p, acq.fw), acq.fh);
    p = put16(put16(p, ppcm), ppcm);
    *p++ = 1, *p++ = 0;                                /* one finger view, reserved */
    int obj = acq.obj;
    *p++ = (uint8_t)(obj >= 1 && obj <= 20 ? (obj - 1) % 10 + 1 : 0); /* finger position, 0 when unknown */
    *p++ = acq.rolled ? 1 : 0;                         /* view 0, live-scan plain or rolled */
    *p++ = (uint8_t)(100 - (nfiq() - 1) * 25);         /* finger quality 0..100 */
    *p++ = 0;                                          /* number of minutiae */
    put16(p, 0);                                       /* no extended data */
    *pdwTemplateFormat = ISO_TEMPLATE_FORMAT;
    return NO_ERROR;
}

/* ---- fake-finger detection ---- */

/* Liveness of a real print: the mean change between neighbouring finger pixels, 0..100. */
static int texture_score(const unsigned char *img, long size)
{
    long sum = 0, pairs = 0;
    for (long i = 1; i < size; i++)
        if (img[i] < FOREGROUND || img[i - 1] < FOREGROUND) sum += abs(img[i] - img[i - 1]), pairs++;
    long score = pairs ? sum * 5 / pairs : 0; /* a ridge step of 20 scores 100 */
    return score > 100 ? 100 : (int)score;
}

static int judge_software(const unsigned char *img, int size, int format, int *detected)
{
    CURRENT(s);
    CHECK_OUT(img && detected);
    if (size <= 0 || format < 0 || format > FRO_ALL) return PARAMETER;
    acq.lastScore = texture_score(img, size);
    *detected = acq.lastScore < s->swFfdThreshold;
    return NO_ERROR;
}

int GBMSAPI_SoftwareFakeFingerDetection(const unsigned char *pImage, int dwImageSize, int dwImageFormat, int *detected)
{
    return judge_software(pImage, dwImageSize, dwImageFormat, detected);
}

/* Source image 0 is the final image, 1 the captured one. */
int GBMSAPI_SoftwareFakeFingerDetectionOnInternalImage(int dwSourceImageIndex, int dwImageSize, int dwImageFormat, int *detected)
{
    LAST();
    if (dwSourceImageIndex < 0 || dwImageSize > acq.cw * acq.ch || dwSourceImageIndex > 1) return PARAMETER;
    return judge_software(dwSourceImageIndex ? acq.cap : acq.fin, dwImageSize, dwImageFormat, detected);
}

/* The ridge contrast on the scale of the hardware thresholds (0..150); threshold 0 switches detection off. */
int GBMSAPI_HardwareFakeFingerDetection(int *pdwDetected, int *pdwCheckerScoreRatio)
{
    LAST();
    CHECK_OUT(pdwDetected && pdwCheckerScoreRatio);
    Stats st = final_stats();
    *pdwCheckerScoreRatio = (st.p95 - st.p5) * 150 / 255;
    *pdwDetected = *pdwCheckerScoreRatio < acq.scanner->hwFfdThreshold;
    return NO_ERROR;
}

/* The last software score, as one byte, the rest of the buffer zeroed. */
int GBMSAPI_INTERNAL_GetLastFfdScore(unsigned char *FfdScore, int FfdScoreSize)
{
    if (!current()) return SCANNER_NOT_CONFIGURED;
    if (!FfdScore || FfdScoreSize < 1) return PARAMETER;
    memset(FfdScore, 0, FfdScoreSize);
    FfdScore[0] = (unsigned char)acq.lastScore;
    return NO_ERROR;
}

/* ---- resolution conversion: each 500 dpi pixel is the mean of its 2x2 block at 1000 dpi ---- */

int GBMSAPI_ConvertImageFrom1000to500DPI(const unsigned char *src, unsigned char *dst, int dwSourceImageSize, int dwDestinationImageSize)
{
    LAST();
    CHECK_OUT(src && dst);
    int sw = 2 * acq.fw, w = acq.fw;
    if (dwSourceImageSize <= 0 || dwSourceImageSize % (2 * sw) || dwDestinationImageSize != dwSourceImageSize / 4) return PARAMETER;
    for (int y = 0; y < dwSourceImageSize / sw / 2; y++)
        for (int x = 0; x < w; x++) {
            const unsigned char *b = src + (long)2 * y * sw + 2 * x;
            dst[(long)y * w + x] = (unsigned char)((b[0] + b[1] + b[sw] + b[sw + 1] + 2) / 4);
        }
    return NO_ERROR;
}

/* ---- sound, finger-indicator LEDs and pedal ---- */

int GBMSAPI_Sound(uint8_t nType, uint8_t nVolume, uint8_t nDevices)
{
    CURRENT(s);
    RANGE(nVolume, 0, 100);
    s->soundType = nType;
    s->soundVolume = nVolume;
    s->soundCount++;
    return NO_ERROR;
}

/* dwState: 0 off, 1 on, 2 blinking, for every LED of the dwFinger mask, in the colour dwColorState. */
int GBMSAPI_SetFingerIndicatorVUIState(int dwFinger, int dwState, int dwColorState)
{
    CURRENT(s);
    RANGE(dwFinger, 0, 0xFFF);
    RANGE(dwState, 0, 2);
    RANGE(dwColorState, 0, 3);
    for (int i = 0; i < 12; i++)
        if (dwFinger & 1 << i) s->ledState[i] = dwState, s->ledColor[i] = dwColorState;
    return NO_ERROR;
}

/* Nobody stands at the simulated scanner, so its pedal is never pressed. */
int GBMSAPI_CheckPedalState(uint8_t *pnPedalState)
{
    CURRENT(s);
    CHECK_OUT(pnPedalState);
    *pnPedalState = 0;
    return NO_ERROR;
}

/* ---- LCD: the screen on show and what was written to it ---- */

enum { SCREEN_NONE, SCREEN_LOGO, SCREEN_ACQUISITION, SCREEN_STOP };
enum { BUTTON_START = 7, BUTTON_OK = 24 };
enum { V_OBJECT, V_MESSAGE, V_MESSAGE_COLOR, V_QUALITY, V_ARTEFACT, V_QUALITY_LIMIT, V_QUALITY_COLOR, V_ARTEFACT_LIMIT,
       V_ARTEFACT_COLOR, V_SEGMENTATION, V_COMPLETENESS_INTERMEDIATE = V_SEGMENTATION + 4, V_CONTRAST_INTERMEDIATE,
       V_CONTRAST_ACQUISITION, V_COMPLETENESS_ACQUISITION, V_CONTRAST_STOP, V_COMPLETENESS_STOP, V_CONTRAST_LIMIT_STOP,
       V_COMPLETENESS_LIMIT_STOP, V_QUALITY_INTERMEDIATE_STOP, V_ARTEFACT_INTERMEDIATE_STOP, V_CONTRAST_INTERMEDIATE_STOP,
       V_COMPLETENESS_INTERMEDIATE_STOP, V_WET_DRY_ICON };

/* Puts a screen on show; a screen put on show anew has its button disabled. */
static void show(Scanner *s, int screen)
{
    if (!screen || s->lcd.screen == screen) return;
    s->lcd.screen = screen;
    if (screen == SCREEN_LOGO) s->lcd.startEnabled = 0;
    if (screen == SCREEN_STOP) s->lcd.okEnabled = 0;
}

/* Checks a value against its range, shows its screen (none: the screen stays) and keeps the value. */
static int lcd_set(int screen, int index, int v, int lo, int hi)
{
    CURRENT(s);
    RANGE(v, lo, hi);
    show(s, screen);
    s->lcd.value[index] = v;
    return NO_ERROR;
}

int GBMSAPI_VUI_LCD_SetLanguage(const char *psLanguage)
{
    CURRENT(s);
    if (!psLanguage || !*psLanguage || strlen(psLanguage) >= sizeof s->lcd.language) return PARAMETER;
    strcpy(s->lcd.language, psLanguage);
    return NO_ERROR;
}

/* Intermediate limits and language setting. */
int GBMSAPI_VUI_LCD_GetLcdFeatures(int *pdwFeatures) { return reading(pdwFeatures, 3); }

int GBMSAPI_VUI_LCD_SetLogoScreen(void)
{
    CURRENT(s);
    s->lcd.screen = SCREEN_NONE;
    show(s, SCREEN_LOGO);
    return NO_ERROR;
}

int GBMSAPI_VUI_LCD_SetScannedObject(int dwObjectType)
{
    CURRENT(s);
    if (!(obj_type(dwObjectType) & s->types)) return PARAMETER;
    return lcd_set(SCREEN_ACQUISITION, V_OBJECT, dwObjectType, 1, 105);
}

/* A preloaded diagnostic (5..16, 80) or general message (17..31, 0x40..0x4A, 0x4E, 0x4F). */
int GBMSAPI_VUI_LCD_SetPreloadedMessageOnStopScreen(uint8_t nMessage, uint8_t nMessageColor)
{
    int m = nMessage;
    if (!((m >= 5 && m <= 31) || m == 80 || (m >= 0x40 && m <= 0x4A) || m == 0x4E || m == 0x4F)) m = -1;
    int rc = lcd_set(SCREEN_STOP, V_MESSAGE, nMessageColor > 3 ? -1 : m, 0, 255);
    return rc ? rc : lcd_set(SCREEN_STOP, V_MESSAGE_COLOR, nMessageColor, 0, 3);
}

int GBMSAPI_VUI_LCD_SetCustomerMessageOnStopScreen(const char *pcMessage, uint8_t nMessageColor)
{
    CURRENT(s);
    if (!pcMessage || strlen(pcMessage) > 15) return PARAMETER; /* GBMSAPI_JAVA_VILCD_MAX_CUSTOM_MSG_LEN */
    int rc = lcd_set(SCREEN_STOP, V_MESSAGE_COLOR, nMessageColor, 0, 3);
    if (rc == NO_ERROR) strcpy(s->lcd.custom, pcMessage);
    return rc;
}

int GBMSAPI_VUI_LCD_EnableOKButtonOnStopScreen(void)
{
    CURRENT(s);
    show(s, SCREEN_STOP);
    s->lcd.okEnabled = 1;
    return NO_ERROR;
}

int GBMSAPI_VUI_LCD_EnableStartButtonOnLogoScreen(void)
{
    CURRENT(s);
    show(s, SCREEN_LOGO);
    s->lcd.startEnabled = 1;
    return NO_ERROR;
}

/* The simulated user presses the button that the screen on show offers, once it was enabled there. */
int GBMSAPI_VUI_LCD_GetPressedButton(uint8_t *pnPressedButton)
{
    CURRENT(s);
    CHECK_OUT(pnPressedButton);
    *pnPressedButton = s->lcd.screen == SCREEN_LOGO && s->lcd.startEnabled ? BUTTON_START
                       : s->lcd.screen == SCREEN_STOP && s->lcd.okEnabled ? BUTTON_OK : 0;
    return NO_ERROR;
}

int GBMSAPI_VUI_LCD_SetQualityOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_QUALITY, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetArtefactOnStopScreen(int v) { return lcd_set(SCREEN_STOP, V_ARTEFACT, v, 0, 100); }

int GBMSAPI_VUI_LCD_SetQualityLimitOnStopScreen(uint8_t nQualityLimit, uint8_t nQualityColor)
{
    int rc = lcd_set(SCREEN_STOP, V_QUALITY_LIMIT, nQualityColor > 3 ? -1 : nQualityLimit, 0, 100);
    return rc ? rc : lcd_set(SCREEN_STOP, V_QUALITY_COLOR, nQualityColor, 0, 3);
}

int GBMSAPI_VUI_LCD_SetArtefactLimitOnStopScreen(int dwArtefactLimit, uint8_t nArtefactColor)
{
    int rc = lcd_set(SCREEN_STOP, V_ARTEFACT_LIMIT, nArtefactColor > 3 ? -1 : dwArtefactLimit, 0, 100);
    return rc ? rc : lcd_set(SCREEN_STOP, V_ARTEFACT_COLOR, nArtefactColor, 0, 3);
}

/* Each result a GBMSAPI_JAVA_SegmentationResultsValues value, 0..3. */
int GBMSAPI_VUI_LCD_SetSegmentationOnStopScreen(uint8_t nRightFourFingers, uint8_t nLeftFourFingers, uint8_t ThumbFingers, uint8_t PalmFingers)
{
    int results[4] = { nRightFourFingers, nLeftFourFingers, ThumbFingers, PalmFingers }, rc = NO_ERROR;
    for (int i = 0; i < 4; i++) RANGE(results[i], 0, 3);
    for (int i = 0; i < 4 && rc == NO_ERROR; i++) rc = lcd_set(SCREEN_STOP, V_SEGMENTATION + i, results[i], 0, 3);
    return rc;
}

int GBMSAPI_VUI_LCD_SetCompletenessIntermediateLimit(uint8_t v) { return lcd_set(SCREEN_NONE, V_COMPLETENESS_INTERMEDIATE, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetContrastIntermediateLimit(uint8_t v) { return lcd_set(SCREEN_NONE, V_CONTRAST_INTERMEDIATE, v, 0, 255); }
int GBMSAPI_VUI_LCD_SetContrastValueOnAcquisitionScreen(uint8_t v) { return lcd_set(SCREEN_ACQUISITION, V_CONTRAST_ACQUISITION, v, 0, 255); }
int GBMSAPI_VUI_LCD_SetCompletenessValueOnAcquisitionScreen(uint8_t v) { return lcd_set(SCREEN_ACQUISITION, V_COMPLETENESS_ACQUISITION, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetContrastValueOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_CONTRAST_STOP, v, 0, 255); }
int GBMSAPI_VUI_LCD_SetCompletenessValueOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_COMPLETENESS_STOP, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetContrastLimitOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_CONTRAST_LIMIT_STOP, v, 0, 255); }
int GBMSAPI_VUI_LCD_SetCompletenessLimitOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_COMPLETENESS_LIMIT_STOP, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetQualityIntermediateLimitOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_QUALITY_INTERMEDIATE_STOP, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetArtefactIntermediateLimitOnStopScreen(int v) { return lcd_set(SCREEN_STOP, V_ARTEFACT_INTERMEDIATE_STOP, v, 0, 100); }
int GBMSAPI_VUI_LCD_SetContrastIntermediateLimitOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_CONTRAST_INTERMEDIATE_STOP, v, 0, 255); }
int GBMSAPI_VUI_LCD_SetCompletenessIntermediateLimitOnStopScreen(uint8_t v) { return lcd_set(SCREEN_STOP, V_COMPLETENESS_INTERMEDIATE_STOP, v, 0, 100); }
/* nLeftRight: bit 0 the left icon, bit 1 the right one. */
int GBMSAPI_VUI_LCD_SetWetDryFingerDiagnosticIconOnStopScreen(uint8_t nLeftRight) { return lcd_set(SCREEN_STOP, V_WET_DRY_ICON, nLeftRight, 0, 3); }
