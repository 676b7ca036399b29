/*
 * Configures Amplify with Pinpoint analytics, Cognito auth and Hub plugins, building both category
 * configurations in code instead of loading a configuration file. Each JSON document is built by
 * string concatenation with IDs read from string resources. It is then parsed into a JSONObject
 * and used to populate its category configuration. The two configurations are keyed by category
 * type and passed to Amplify.configure with the context. The plugins are registered just before
 * that final call, and the analytics plugin needs the Application instance.
 */
package com.norvario.core.manifest

import android.app.Application
import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.analytics.AnalyticsCategoryConfiguration
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.auth.AuthCategoryConfiguration
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.core.category.CategoryConfiguration
import com.amplifyframework.core.category.CategoryType
import com.amplifyframework.hub.AWSHubPlugin
import com.norvario.core.R
import org.json.JSONException
import org.json.JSONObject

class AmplifySetup {

    // Builds the analytics and auth category configurations from string resources and configures Amplify
    @Throws(AmplifyException::class, JSONException::class)
    fun configurePlugins(context: Context, app: Application) {
        val analyticsConfig = AnalyticsCategoryConfiguration()
        // Resource values are inserted without escaping, so a quote or backslash in one makes
        // invalid JSON and this constructor throws JSONException. Both analytics regions are fixed
        // at us-east-1.
        val analyticsJson = JSONObject(""
                + "{"
                + "    \"plugins\":{"
                + "        \"awsPinpointAnalyticsPlugin\": "
                + "        {"
                + "        \"pinpointAnalytics\": {"
                + "            \"appId\": " + "\"" + context.getString(R.string.aws_id) + "\","
                + "            \"region\": \"us-east-1\""
                + "        },"
                + "        \"pinpointTargeting\": {"
                + "            \"region\": \"us-east-1\""
                + "        }"
                + "    }}"
                + "}")
        analyticsConfig.populateFromJSON(analyticsJson)

        val authConfig = AuthCategoryConfiguration()
        // Only the user pool Region comes from a resource; the Default and identity pool regions
        // are fixed at us-east-1, so a region change must touch both places.
        val authJson = JSONObject(""
                + "{"
                + "    \"plugins\":{"
                + "        \"awsCognitoAuthPlugin\": {"
                + "        \"IdentityManager\": {},"
                + "        \"Default\": {"
                + "            \"Region\": \"us-east-1\""
                + "        },"
                + "        \"CredentialsProvider\": {"
                + "            \"CognitoIdentity\": {"
                + "                \"Default\": {"
                + "                    \"PoolId\": " + "\"" + context.getString(R.string.identityPoolId) + "\","
                + "                    \"Region\": \"us-east-1\""
                + "                }"
                + "            }"
                + "        },"
                + "        \"CognitoUserPool\": {"
                + "            \"Default\": {"
                + "                \"PoolId\": " + "\"" + context.getString(R.string.userPoolId) + "\","
                + "                \"AppClientId\": " + "\"" + context.getString(R.string.appClientId) + "\","
                + "                \"AppClientSecret\": " + "\"" + context.getString(R.string.appClientSecret) + "\","
                + "                \"Region\": " + "\"" + context.getString(R.string.aws_region) + "\","
                + "                \"PinpointAppId\": " + "\"" + context.getString(R.string.aws_id) + "\""
                + "            }"
                + "        }"
                + "    }}"
                + "}")
        authConfig.populateFromJSON(authJson)

        // The map holds only analytics and auth entries; it has no entry for the Hub plugin added
        // below.
        val configureMap = mutableMapOf<String, CategoryConfiguration>()
        configureMap[CategoryType.ANALYTICS.configurationKey] = analyticsConfig
        configureMap[CategoryType.AUTH.configurationKey] = authConfig

        // Plugins must be added before Amplify.configure, which hands each category's
        // configuration from the map to its registered plugin.
        Amplify.addPlugin(AWSCognitoAuthPlugin())
        Amplify.addPlugin(AWSPinpointAnalyticsPlugin(app))
        Amplify.addPlugin(AWSHubPlugin())
        Amplify.configure(AmplifyConfiguration(configureMap), context)
    }
}
