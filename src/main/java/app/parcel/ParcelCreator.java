package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import connection.AuthRequest;
import connection.AuthResponse;
import connection.ClientSettings;
import connection.Feature;
import connection.Resolution;
import holders.BinderHolder;
import holders.ResolutionIntent;
import pairs.NamedCount;
import pairs.StringPair;
import readers.ParcelReader;
import records.ClientRecord;
import records.DataPoint;
import records.Payload;
import records.Subscription;
import records.TrackEntry;
import results.ActionIntent;
import results.NamedList;
import results.ResultHolder;
import service.AccountRequest;
import service.ConnectRequest;
import service.ExtrasHolder;
import service.FeatureFlags;
import service.ResultList;
import service.ScopeOptions;
import service.ServiceResponse;
import service.SessionInfo2;
import settings.PreferenceSettings;
import writers.ParcelWriter;

/**
 * Parcelable creator shared by several types; {@code kind} selects which one is read.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    public static void writeConnectRequest(ConnectRequest value, Parcel parcel, int n) {
        int marker = ParcelWriter.beginObject(parcel, 20293);
        int version = value.version;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        int gmsVersion = value.gmsVersion;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(gmsVersion);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(value.apiLevel);
        ParcelWriter.writeString(parcel, 4, value.packageName);
        ParcelWriter.writeBinder(parcel, 5, value.callback);
        ParcelWriter.writeTypedArray(parcel, 6, value.scopes, n);
        ParcelWriter.writeBundle(parcel, 7, value.extras);
        ParcelWriter.writeParcelable(parcel, 8, value.account, n);
        ParcelWriter.writeTypedArray(parcel, 10, value.gmsFeatures, n);
        ParcelWriter.writeTypedArray(parcel, 11, value.clientFeatures, n);
        boolean isAndroid = value.isAndroid;
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(isAndroid ? 1 : 0);
        int capabilities = value.capabilities;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(capabilities);
        int enabled = value.enabled ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(enabled);
        ParcelWriter.writeString(parcel, 15, value.attributionTag);
        ParcelWriter.finishObject(parcel, marker);
    }

    public static void writeTrackEntry(TrackEntry value, Parcel parcel, int n) {
        int marker = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, value.signature);
        ParcelWriter.writeParcelable(parcel, 3, value.payload, n);
        ParcelWriter.writeString(parcel, 4, value.nonce);
        long timeMicros = value.timestampMicros;
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timeMicros);
        ParcelWriter.finishObject(parcel, marker);
    }

    public static void writeDataPoint(DataPoint value, Parcel parcel) {
        int marker = ParcelWriter.beginObject(parcel, 20293);
        int version = value.version;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeString(parcel, 2, value.name);
        long startMicros = value.startMicros;
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(startMicros);
        Long endMicros = value.endMicros;
        if (endMicros != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(endMicros.longValue());
        }
        Float floatValue = value.floatValue;
        if (floatValue != null) {
            ParcelWriter.writeHeader(parcel, 5, 4);
            parcel.writeFloat(floatValue.floatValue());
        }
        ParcelWriter.writeString(parcel, 6, value.stringValue);
        ParcelWriter.writeString(parcel, 7, value.origin);
        Double totalPower = value.totalPower;
        if (totalPower != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(totalPower.doubleValue());
        }
        ParcelWriter.finishObject(parcel, marker);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int marker, version, gmsVersion, apiLevel;
        switch (this.kind) {
            case 0: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                String label = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            label = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0002':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new LabelCount(label, version);
            }
            case 1: {
                marker = ParcelReader.readObjectEnd(parcel);
                String profile = null;
                boolean notificationsEnabled = false;
                boolean soundEnabled = false;
                boolean vibrate = false;
                float screenBrightness = 0.0f;
                int timeoutDays = 0;
                boolean darkMode = false;
                boolean compact = false;
                boolean hapticFeedback = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0002':
                            notificationsEnabled = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0003':
                            soundEnabled = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0004':
                            profile = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0005':
                            vibrate = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0006':
                            ParcelReader.checkFieldSize(parcel, token, 4);
                            screenBrightness = parcel.readFloat();
                            continue;
                        case '\u0007':
                            timeoutDays = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\b':
                            darkMode = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\t':
                            compact = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\n':
                            hapticFeedback = ParcelReader.readBoolean(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new PreferenceSettings(
                        notificationsEnabled,
                        soundEnabled,
                        profile,
                        vibrate,
                        screenBrightness,
                        timeoutDays,
                        darkMode,
                        compact,
                        hapticFeedback);
            }
            case 2: {
                marker = ParcelReader.readObjectEnd(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            first = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0002':
                            second = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new StringPair(first, second);
            }
            case 3: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                String name = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            name = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0002':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new NamedCount(name, version);
            }
            case 4: {
                marker = ParcelReader.readObjectEnd(parcel);
                int typeInt = 0;
                long expirationMillis = 0L;
                String id = null;
                String idToken = null;
                String serverAuthCode = null;
                String email = null;
                Uri photoUrl = null;
                String clientId = null;
                String displayName = null;
                ArrayList<Scope> grantedScopes = null;
                String accessToken = null;
                String obfuscatedId = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            typeInt = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            id = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            idToken = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0004':
                            serverAuthCode = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0005':
                            email = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0006':
                            photoUrl = (Uri) ParcelReader.readParcelable(parcel, token, Uri.CREATOR);
                            continue;
                        case '\u0007':
                            clientId = ParcelReader.readString(parcel, token);
                            continue;
                        case '\b':
                            expirationMillis = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\t':
                            displayName = ParcelReader.readString(parcel, token);
                            continue;
                        case '\n': {
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            int size = ParcelReader.readSize(parcel, token);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                grantedScopes = null;
                                continue;
                            }
                            grantedScopes = parcel.createTypedArrayList(creator);
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        case '\u000b':
                            accessToken = ParcelReader.readString(parcel, token);
                            continue;
                        case '\f':
                            obfuscatedId = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new GoogleSignInAccount(
                        typeInt,
                        id,
                        idToken,
                        serverAuthCode,
                        email,
                        photoUrl,
                        clientId,
                        expirationMillis,
                        displayName,
                        grantedScopes,
                        accessToken,
                        obfuscatedId);
            }
            case 5: {
                marker = ParcelReader.readObjectEnd(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    if ((char) token != '\u0001') {
                        ParcelReader.skipField(parcel, token);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(parcel, token, Intent.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ResolutionIntent(intent);
            }
            case 6: {
                IBinder binder = parcel.readStrongBinder();
                return new BinderHolder(binder);
            }
            case 7: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                String name = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            name = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new Scope(version, name);
            }
            case 8: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                String message = null;
                PendingIntent pendingIntent = null;
                Resolution resolution = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            message = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, token,
                                    PendingIntent.CREATOR);
                            continue;
                        case '\u0004':
                            resolution = (Resolution) ParcelReader.readParcelable(parcel, token, Resolution.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new Status(version, message, pendingIntent, resolution);
            }
            case 9: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                ArrayList<SessionInfo2> results = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002': {
                            Parcelable.Creator<SessionInfo2> creator = SessionInfo2.CREATOR;
                            int size = ParcelReader.readSize(parcel, token);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                results = null;
                                continue;
                            }
                            results = parcel.createTypedArrayList(creator);
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ResultList(results, version);
            }
            case 10: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                gmsVersion = 0;
                apiLevel = 0;
                int requestId = 0;
                long expirationMillis = 0L;
                long sessionId = 0L;
                String label = null;
                String detail = null;
                int limit = -1;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            gmsVersion = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0003':
                            apiLevel = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0004':
                            expirationMillis = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u0005':
                            sessionId = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u0006':
                            label = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0007':
                            detail = ParcelReader.readString(parcel, token);
                            continue;
                        case '\b':
                            requestId = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\t':
                            limit = ParcelReader.readInt(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new SessionInfo2(
                        version,
                        gmsVersion,
                        apiLevel,
                        expirationMillis,
                        sessionId,
                        label,
                        detail,
                        requestId,
                        limit);
            }
            case 11: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                Account account = null;
                apiLevel = 0;
                GoogleSignInAccount googleAccount = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            account = (Account) ParcelReader.readParcelable(parcel, token, Account.CREATOR);
                            continue;
                        case '\u0003':
                            apiLevel = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0004':
                            googleAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, token,
                                    GoogleSignInAccount.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new AccountRequest(version, account, apiLevel, googleAccount);
            }
            case 12: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                IBinder binder = null;
                Resolution resolution = null;
                boolean resolved = false;
                boolean reauthorize = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            binder = ParcelReader.readBinder(parcel, token);
                            continue;
                        case '\u0003':
                            resolution = (Resolution) ParcelReader.readParcelable(parcel, token, Resolution.CREATOR);
                            continue;
                        case '\u0004':
                            resolved = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0005':
                            reauthorize = ParcelReader.readBoolean(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ServiceResponse(version, binder, resolution, resolved, reauthorize);
            }
            case 13: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                boolean reauthorize = false;
                boolean priority = false;
                apiLevel = 0;
                int limit2 = 0;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            reauthorize = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0003':
                            priority = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0004':
                            apiLevel = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0005':
                            limit2 = ParcelReader.readInt(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new FeatureFlags(version, reauthorize, priority, apiLevel, limit2);
            }
            case 14: {
                marker = ParcelReader.readObjectEnd(parcel);
                Bundle extras = null;
                Feature[] features = null;
                int apiLevelArg = 0;
                ScopeOptions scopeOptions = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            extras = ParcelReader.readBundle(parcel, token);
                            continue;
                        case '\u0002':
                            features = (Feature[]) ParcelReader.readTypedArray(parcel, token, Feature.CREATOR);
                            continue;
                        case '\u0003':
                            apiLevelArg = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0004':
                            scopeOptions = (ScopeOptions) ParcelReader.readParcelable(parcel, token,
                                    ScopeOptions.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                ExtrasHolder extrasHolder = new ExtrasHolder();
                extrasHolder.extras = extras;
                extrasHolder.features = features;
                extrasHolder.apiLevel = apiLevelArg;
                extrasHolder.scopeOptions = scopeOptions;
                return extrasHolder;
            }
            case 15: {
                marker = ParcelReader.readObjectEnd(parcel);
                FeatureFlags featureFlags = null;
                boolean allowPreviewFeatures = false;
                boolean allowContributorFeatures = false;
                int[] remoteFeatures = null;
                apiLevel = 0;
                int[] userFeatures = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            featureFlags = (FeatureFlags) ParcelReader.readParcelable(parcel, token,
                                    FeatureFlags.CREATOR);
                            continue;
                        case '\u0002':
                            allowPreviewFeatures = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0003':
                            allowContributorFeatures = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0004':
                            version = ParcelReader.readSize(parcel, token);
                            gmsVersion = parcel.dataPosition();
                            if (version == 0) {
                                remoteFeatures = null;
                            } else {
                                remoteFeatures = parcel.createIntArray();
                                parcel.setDataPosition(gmsVersion + version);
                            }
                            continue;
                        case '\u0005':
                            apiLevel = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0006':
                            version = ParcelReader.readSize(parcel, token);
                            gmsVersion = parcel.dataPosition();
                            if (version == 0) {
                                userFeatures = null;
                            } else {
                                userFeatures = parcel.createIntArray();
                                parcel.setDataPosition(gmsVersion + version);
                            }
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ScopeOptions(featureFlags, allowPreviewFeatures, allowContributorFeatures,
                        remoteFeatures, apiLevel, userFeatures);
            }
            case 16: {
                marker = ParcelReader.readObjectEnd(parcel);
                Scope[] scopes = ConnectRequest.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                Feature[] gmsFeatures = ConnectRequest.DEFAULT_FEATURES;
                Feature[] furyFeatures = gmsFeatures;
                version = 0;
                gmsVersion = 0;
                apiLevel = 0;
                String packageName = null;
                IBinder callback = null;
                Account account = null;
                String attributionTag = null;
                boolean allowPlayStore = false;
                int apiLevelArg = 0;
                boolean android13Plus = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            gmsVersion = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0003':
                            apiLevel = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0004':
                            packageName = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0005':
                            callback = ParcelReader.readBinder(parcel, token);
                            continue;
                        case '\u0006':
                            scopes = (Scope[]) ParcelReader.readTypedArray(parcel, token, Scope.CREATOR);
                            continue;
                        case '\u0007':
                            extras = ParcelReader.readBundle(parcel, token);
                            continue;
                        case '\b':
                            account = (Account) ParcelReader.readParcelable(parcel, token, Account.CREATOR);
                            continue;
                        case '\n':
                            gmsFeatures = (Feature[]) ParcelReader.readTypedArray(parcel, token, Feature.CREATOR);
                            continue;
                        case '\u000b':
                            furyFeatures = (Feature[]) ParcelReader.readTypedArray(parcel, token, Feature.CREATOR);
                            continue;
                        case '\f':
                            android13Plus = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\r':
                            apiLevelArg = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u000e':
                            allowPlayStore = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u000f':
                            attributionTag = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ConnectRequest(
                        version,
                        gmsVersion,
                        apiLevel,
                        packageName,
                        callback,
                        scopes,
                        extras,
                        account,
                        gmsFeatures,
                        furyFeatures,
                        android13Plus,
                        apiLevelArg,
                        allowPlayStore,
                        attributionTag);
            }
            case 17: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                PendingIntent pendingIntent = null;
                gmsVersion = 0;
                String attributionTag = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            gmsVersion = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0003':
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, token,
                                    PendingIntent.CREATOR);
                            continue;
                        case '\u0004':
                            attributionTag = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new Resolution(version, gmsVersion, pendingIntent, attributionTag);
            }
            case 18: {
                marker = ParcelReader.readObjectEnd(parcel);
                long limit = -1L;
                version = 0;
                String featureName = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            featureName = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0002':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0003':
                            limit = ParcelReader.readLong(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new Feature(version, limit, featureName);
            }
            case 19: {
                marker = ParcelReader.readObjectEnd(parcel);
                String accountName = null;
                IBinder callback = null;
                boolean offline = false;
                boolean auto = false;
                boolean initializing = false;
                boolean demoMode = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            accountName = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0002':
                            offline = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0003':
                            auto = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0004':
                            callback = ParcelReader.readBinder(parcel, token);
                            continue;
                        case '\u0005':
                            initializing = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0006':
                            demoMode = ParcelReader.readBoolean(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ClientSettings(accountName, offline, auto, callback, initializing, demoMode);
            }
            case 20: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                gmsVersion = 0;
                String hostname = null;
                boolean forceSet = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            forceSet = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0002':
                            hostname = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0004':
                            gmsVersion = ParcelReader.readInt(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new AuthRequest(version, gmsVersion, hostname, forceSet);
            }
            case 21: {
                marker = ParcelReader.readObjectEnd(parcel);
                String realm = null;
                IBinder loginCookie = null;
                boolean success = false;
                boolean offlineAuth = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            realm = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0002':
                            loginCookie = ParcelReader.readBinder(parcel, token);
                            continue;
                        case '\u0003':
                            success = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0004':
                            offlineAuth = ParcelReader.readBoolean(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new AuthResponse(realm, loginCookie, success, offlineAuth);
            }
            case 22: {
                marker = ParcelReader.readObjectEnd(parcel);
                String type = null;
                String deviceId = null;
                DataPoint latestValue = null;
                long windowMicros = 0L;
                boolean isFastest = false;
                String sourceFilter = null;
                TrackEntry latest = null;
                long windowSizeMicros = 0L;
                TrackEntry first = null;
                long latencyMicros = 0L;
                TrackEntry last = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0002':
                            type = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            deviceId = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0004':
                            latestValue = (DataPoint) ParcelReader.readParcelable(parcel, token, DataPoint.CREATOR);
                            continue;
                        case '\u0005':
                            windowMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u0006':
                            isFastest = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0007':
                            sourceFilter = ParcelReader.readString(parcel, token);
                            continue;
                        case '\b':
                            latest = (TrackEntry) ParcelReader.readParcelable(parcel, token, TrackEntry.CREATOR);
                            continue;
                        case '\t':
                            windowSizeMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\n':
                            first = (TrackEntry) ParcelReader.readParcelable(parcel, token, TrackEntry.CREATOR);
                            continue;
                        case '\u000b':
                            latencyMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\f':
                            last = (TrackEntry) ParcelReader.readParcelable(parcel, token, TrackEntry.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new Subscription(type, deviceId, latestValue, windowMicros, isFastest, sourceFilter, latest, windowSizeMicros, first, latencyMicros, last);
            }
            case 23: {
                marker = ParcelReader.readObjectEnd(parcel);
                Bundle entries = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    if ((char) token != '\u0002') {
                        ParcelReader.skipField(parcel, token);
                    } else {
                        entries = ParcelReader.readBundle(parcel, token);
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new Payload(entries);
            }
            case 24: {
                marker = ParcelReader.readObjectEnd(parcel);
                String signature = null;
                Payload payload = null;
                String nonce = null;
                long timestampMicros = 0L;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0002':
                            signature = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            payload = (Payload) ParcelReader.readParcelable(parcel, token, Payload.CREATOR);
                            continue;
                        case '\u0004':
                            nonce = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0005':
                            timestampMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new TrackEntry(signature, payload, nonce, timestampMicros);
            }
            case 25: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                String name = null;
                long startMicros = 0L;
                Long endMicros = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double totalPower = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            name = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            startMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u0004': {
                            int size = ParcelReader.readSize(parcel, token);
                            if (size == 0) {
                                endMicros = null;
                                continue;
                            }
                            ParcelReader.checkSize(parcel, size, 8);
                            endMicros = parcel.readLong();
                            continue;
                        }
                        case '\u0005': {
                            int size = ParcelReader.readSize(parcel, token);
                            if (size == 0) {
                                floatValue = null;
                                continue;
                            }
                            ParcelReader.checkSize(parcel, size, 4);
                            floatValue = parcel.readFloat();
                            continue;
                        }
                        case '\u0006':
                            stringValue = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0007':
                            origin = ParcelReader.readString(parcel, token);
                            continue;
                        case '\b': {
                            int size = ParcelReader.readSize(parcel, token);
                            if (size == 0) {
                                totalPower = null;
                                continue;
                            }
                            ParcelReader.checkSize(parcel, size, 8);
                            totalPower = parcel.readDouble();
                            continue;
                        }
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new DataPoint(version, name, startMicros, endMicros, floatValue, stringValue, origin, totalPower);
            }
            case 26: {
                marker = ParcelReader.readObjectEnd(parcel);
                String versionLabel = "";
                String target = "";
                long versionCode = 0L;
                long timestampMicros = 0L;
                long importanceMicros = 0L;
                long patchAgeMicros = 0L;
                long screenOnMicros = 0L;
                long limit = Integer.MIN_VALUE;
                String name = null;
                String label = null;
                String providerId = null;
                String deviceId = null;
                String category = null;
                String description = null;
                String extra2 = null;
                Boolean batteryChanged = null;
                ArrayList<String> architectures = null;
                String fingerprint = null;
                String base = null;
                boolean obsolete = true;
                boolean flagA = false;
                int apiLevelRequired = 0;
                boolean flagB = true;
                boolean paused = false;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0002':
                            name = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0003':
                            label = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0004':
                            providerId = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0005':
                            deviceId = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0006':
                            versionCode = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u0007':
                            timestampMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\b':
                            category = ParcelReader.readString(parcel, token);
                            continue;
                        case '\t':
                            obsolete = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\n':
                            flagA = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u000b':
                            limit = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\f':
                            description = ParcelReader.readString(parcel, token);
                            continue;
                        case '\r':
                            importanceMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u000e':
                            patchAgeMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u000f':
                            apiLevelRequired = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0010':
                            flagB = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0012':
                            paused = ParcelReader.readBoolean(parcel, token);
                            continue;
                        case '\u0013':
                            extra2 = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0015':
                            apiLevel = ParcelReader.readSize(parcel, token);
                            if (apiLevel == 0) {
                                batteryChanged = null;
                            } else {
                                ParcelReader.checkSize(parcel, apiLevel, 4);
                                batteryChanged = parcel.readInt() != 0;
                            }
                            continue;
                        case '\u0016':
                            screenOnMicros = ParcelReader.readLong(parcel, token);
                            continue;
                        case '\u0017':
                            architectures = ParcelReader.readStringList(parcel, token);
                            continue;
                        case '\u0018':
                            fingerprint = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u0019':
                            versionLabel = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u001a':
                            target = ParcelReader.readString(parcel, token);
                            continue;
                        case '\u001b':
                            base = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ClientRecord(name, label, providerId, deviceId, versionCode, timestampMicros, category, obsolete, flagA, limit, description, importanceMicros,
                        patchAgeMicros, apiLevelRequired, flagB, paused, extra2, batteryChanged, screenOnMicros, architectures, fingerprint, versionLabel, target, base);
            }
            case 27: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                gmsVersion = 0;
                Intent intent = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    char kind = (char) token;
                    switch (kind) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            gmsVersion = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0003':
                            intent = (Intent) ParcelReader.readParcelable(parcel, token, Intent.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ActionIntent(version, gmsVersion, intent);
            }
            case 28: {
                marker = ParcelReader.readObjectEnd(parcel);
                String name = null;
                ArrayList<String> actions = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            actions = ParcelReader.readStringList(parcel, token);
                            continue;
                        case '\u0002':
                            name = ParcelReader.readString(parcel, token);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new NamedList(name, actions);
            }
            default: {
                marker = ParcelReader.readObjectEnd(parcel);
                version = 0;
                AccountRequest accountRequest = null;
                while (parcel.dataPosition() < marker) {
                    int token = parcel.readInt();
                    switch ((char) token) {
                        case '\u0001':
                            version = ParcelReader.readInt(parcel, token);
                            continue;
                        case '\u0002':
                            accountRequest = (AccountRequest) ParcelReader.readParcelable(parcel, token,
                                    AccountRequest.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipField(parcel, token);
                            continue;
                    }
                }
                ParcelReader.checkEnd(parcel, marker);
                return new ResultHolder(version, accountRequest);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new LabelCount[size];
            case 1:
                return new PreferenceSettings[size];
            case 2:
                return new StringPair[size];
            case 3:
                return new NamedCount[size];
            case 4:
                return new GoogleSignInAccount[size];
            case 5:
                return new ResolutionIntent[size];
            case 6:
                return new BinderHolder[size];
            case 7:
                return new Scope[size];
            case 8:
                return new Status[size];
            case 9:
                return new ResultList[size];
            case 10:
                return new SessionInfo2[size];
            case 11:
                return new AccountRequest[size];
            case 12:
                return new ServiceResponse[size];
            case 13:
                return new FeatureFlags[size];
            case 14:
                return new ExtrasHolder[size];
            case 15:
                return new ScopeOptions[size];
            case 16:
                return new ConnectRequest[size];
            case 17:
                return new Resolution[size];
            case 18:
                return new Feature[size];
            case 19:
                return new ClientSettings[size];
            case 20:
                return new AuthRequest[size];
            case 21:
                return new AuthResponse[size];
            case 22:
                return new Subscription[size];
            case 23:
                return new Payload[size];
            case 24:
                return new TrackEntry[size];
            case 25:
                return new DataPoint[size];
            case 26:
                return new ClientRecord[size];
            case 27:
                return new ActionIntent[size];
            case 28:
                return new NamedList[size];
            default:
                return new ResultHolder[size];
        }
    }
}
