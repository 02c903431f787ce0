/*
 * Runs a start-up check of configuration and permissions and defines listeners for lifecycle and
 * transmission events, each passing a category to DiagnosticLog.log. initialize reads the config
 * and opt-in state, and in a debuggable app compares the permissions the connection state lists,
 * plus a fixed set of optional ones, with those the package requests. It then gathers the
 * permissions still not granted into a message. DiagnosticLog acts only while the static
 * loggingEnabled flag is true.
 */
package com.tm.util;

import android.content.pm.PackageManager;
import android.os.Build;

import com.tm.cell.DeviceUtils;
import com.tm.consent.PermissionState;
import com.tm.core2.PackageLookup;
import com.tm.core2.ServiceLocator;
import com.tm.diagnostics2.DefaultListener;
import com.tm.diagnostics2.JsonPayload;
import com.tm.log.SdkCore;
import com.tm.statemachine.StateMachine;
import com.ixvoza.netperform.NetPerformContext;

import java.util.ArrayList;
import java.util.List;

public abstract class NetPerformBootstrap {

	public static void initialize() {

		final PermissionState state;
		final ArrayList<String> missingPermissions;
		final StringBuilder e;
		final PropertyBag config;
		final NetPerformContext.Permissions.UsageAccessState usageAccess;

		DiagnosticLog.log(DiagnosticLog.LogCategory.CONFIGURATION);

		config = SdkCore.getConfig();

		config.getBoolean("core.config.isproduction", false);
		NetPerformContext.isOptedIn();
		NetPerformContext.isPersonalized();

		DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);

		state = SdkCore.getConnectionState();

		// The requested-permission comparison runs only for a debuggable application; other builds
		// go straight to the missing-permission check.
		if (DeviceUtils.isDebuggable(state.application)) {

			boolean hasAllPermissions = true;

			try {

				final String packageName = state.application.getPackageName();
				// A failed cast or package lookup lands in the catch below, which marks
				// permissions as incomplete.
				final PackageLookup packageLookup = (PackageLookup) ServiceLocator.getTelephonyServices();
				final List<String> applicationPermissions = packageLookup.getPackageInfoWithFlags(PackageManager.GET_PERMISSIONS, packageName).requestedPermissions;

				for (final String permission : state.getPermissionList()) {

					if (!applicationPermissions.contains(permission)) {

						DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);

						hasAllPermissions = false;
					}
				}

				final ArrayList<String> optionalPermissions = new ArrayList<>();
				optionalPermissions.add("android.permission.WAKE_LOCK");
				optionalPermissions.add("android.permission.READ_CALL_LOG");

				// Usage-stats and network-history permissions join the optional list only on API
				// level M and above.
				if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.M) {

					optionalPermissions.add("android.permission.PACKAGE_USAGE_STATS");
					optionalPermissions.add("android.permission.READ_NETWORK_USAGE_HISTORY");
				}

				optionalPermissions.add("android.permission.BLUETOOTH");

				for (final String permission: optionalPermissions) {

					// Absent optional permissions are logged but never clear hasAllPermissions.
					if (!applicationPermissions.contains(permission)) {

						if (permission.equals("android.permission.WAKE_LOCK")) {

							DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);
						} else {

							DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);
						}
					}
				}
			} catch (final Exception ex) {

				SdkCore.logException(ex);
				hasAllPermissions = false;
			}

			if (hasAllPermissions) {

				DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);
			} else {

				DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);
			}
		}

		// Built for every build type, independent of the comparison above; example: one missing
		// permission X gives "Permissions required but not granted: \n   -> X \n".
		missingPermissions = new ArrayList<>(SdkCore.getConnectionState().getMissingPermissions());

		if (missingPermissions.isEmpty()) {

			e = new StringBuilder();
		} else {

			e = new StringBuilder("Permissions required but not granted: \n");

			for (final String s: missingPermissions) {

				e.append("   -> ").append(s).append(" \n");
			}
		}

		DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);

		DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);

		usageAccess = NetPerformContext.Permissions.getUsageAccessState();
		usageAccess.ordinal();

		DiagnosticLog.log(DiagnosticLog.LogCategory.PERMISSIONS);
	}

	/**
	 * Static and false by default, so DiagnosticLog does nothing until something sets it.
	 */
	public static boolean loggingEnabled;

	public abstract static class DiagnosticLog {

		public static void log(final LogCategory category) {

			if (loggingEnabled) {

				category.name();
			}
		}

		public enum LogCategory {

			LIFECYCLE,
			PERMISSIONS,
			CONFIGURATION,
			TRANSMISSION,
			SPEEDTEST,
			ERROR
		}
	}

	/**
	 * The private constructor lets only code inside NetPerformBootstrap create this listener.
	 */
	public static class LifecycleListener implements StateMachine.Listener {

		private LifecycleListener() {

		}

		@Override
		public final void onReset() {

		}

		@Override
		public final void onStateEnter(final StateMachine.State stateMachine) {

			final String stateName;

			// INACTIVE and HEARTBEAT share one label; any other state gets an empty one.
			switch (stateMachine) {

				case UNKNOWN:
					stateName = "unknown";
					break;
				case STARTING:
					stateName = "starting";
					break;
				case ACTIVE:
					stateName = "active";
					break;
				case INACTIVE:
				case HEARTBEAT:
					stateName = "inactive";
					break;

				default:
					stateName = "";
					break;

			}

			DiagnosticLog.log(DiagnosticLog.LogCategory.LIFECYCLE);
		}

		@Override
		public final void onStateExit(final StateMachine.State stateMachine) {

		}
	}

	/**
	 * Start, failure and finish each log the TRANSMISSION category, whatever the payload.
	 */
	public static class TransmissionListener extends DefaultListener {

		private TransmissionListener() {

		}

		@Override
		public final void onStarted(final JsonPayload jsonPayload) {

			DiagnosticLog.log(DiagnosticLog.LogCategory.TRANSMISSION);
		}

		@Override
		public final void onFailed(final JsonPayload jsonPayload) {

			DiagnosticLog.log(DiagnosticLog.LogCategory.TRANSMISSION);
		}

		@Override
		public final void onFinished(final JsonPayload jsonPayload) {

			DiagnosticLog.log(DiagnosticLog.LogCategory.TRANSMISSION);
		}
	}
}
