/*
 * Holds an access-token response: getData() gives an AccessTokenData, which wraps one AccToken
 * whose three values are kept as strings.
 */
package com.cyvidex.usm.models;

public class AccessTokenActModel extends BaseActModel
{
    private AccessTokenData data;

    public AccessTokenData getData()
    {
        return data;
    }

    public void setData(AccessTokenData data)
    {
        this.data = data;
    }

    public static class AccessTokenData
    {
        /**
         * This is null until set, so a caller going through getData().getAccessToken() must check
         * each level.
         */
        private AccToken accessToken;

        public AccToken getAccessToken()
        {
            return accessToken;
        }

        public void setAccessToken(AccToken accessToken)
        {
            this.accessToken = accessToken;
        }

        /**
         * All three values, including expiresIn and getTime, are plain strings that nothing here
         * parses, so any time arithmetic on them is left to callers.
         */
        public static class AccToken
        {
            private String accessToken;
            private String expiresIn;
            private String getTime;

            public String getAccessToken()
            {
                return accessToken;
            }

            public void setAccessToken(String accessToken)
            {
                this.accessToken = accessToken;
            }

            public String getExpiresIn()
            {
                return expiresIn;
            }

            public void setExpiresIn(String expiresIn)
            {
                this.expiresIn = expiresIn;
            }

            public String getGetTime()
            {
                return getTime;
            }

            public void setGetTime(String getTime)
            {
                this.getTime = getTime;
            }
        }
    }
}
