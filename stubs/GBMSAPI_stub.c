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
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

enum { NO_ERROR, USB_DRIVER, DEVICE_NOT_FOUND, USB_THREAD, PARAMETER, SCANNER_NOT_CONFIGURED,
       DEVICE_NOT_RESPONDING, SCANNER_COMMUNICATION, UNAVAILABLE_OPTION, INTERNAL };

#define MAX_DEVICES 127
#define SN_LEN 20
#define ALL_TYPES 0x8003FFFFu
#define ALL_FEATURES 0x7FFFFF

#pragma pack(push, 1)
typedef struct { int8_t id; char serial[SN_LEN]; } DeviceInfo;
#pragma pack(pop)

typedef struct {
    int id;
    char serial[SN_LEN];
    unsigned types;
    int visible;
} Scanner;

static struct {
    int loaded;
    char path[4096];
    int n, cur;
    Scanner dev[MAX_DEVICES];
    int attached, detached;
} g = { .cur = -1 };

#define CHECK_OUT(p) do { if (!(p)) return PARAMETER; } while (0)

static Scanner *current(void) { return g.loaded && g.cur >= 0 ? &g.dev[g.cur] : NULL; }
#define CURRENT(s) Scanner *s = current(); if (!s) return SCANNER_NOT_CONFIGURED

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

int GBMSAPI_UnloadLibrary(void)
{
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

int GBMSAPI_GetScannableTypes(unsigned *pdwScannableTypes)
{
    CURRENT(s);
    CHECK_OUT(pdwScannableTypes);
    *pdwScannableTypes = s->types;
    return NO_ERROR;
}

int GBMSAPI_GetTypeFromObject(int dwObjectType)
{
    return (int)obj_type(dwObjectType);
}

int GBMSAPI_GetDeviceFeatures(int *pdwFeatures)
{
    CURRENT(s);
    CHECK_OUT(pdwFeatures);
    *pdwFeatures = ALL_FEATURES;
    return NO_ERROR;
}
