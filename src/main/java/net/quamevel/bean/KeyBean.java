/*
 * Mutable data holder for a parsed key and its nested parts: gateways grouped as a list of lists,
 * a single backup gateway, forwarding rules, and code/value arguments. Every field is public and
 * also has plain accessors, with one exception: Gateway.delay has no accessor and is reachable
 * only as the field. No accessor copies anything, so the lists that the getters return are the
 * stored objects, and callers that change them change this bean. Each toString covers only part of
 * its type's fields, so the logged text does not show the whole state.
 */
package net.quamevel.bean;

import java.util.List;

public class KeyBean {
    public int userId;
    public String key;
    public long timestamp;
    /**
     * The field is named isEnabled, but its accessors are isEnabled() and setEnabled, so
     * JavaBeans-style introspection sees a property called enabled.
     */
    public boolean isEnabled;
    /**
     * Each inner list is one group of Gateway entries; getGateways returns this same nested
     * structure, not a copy.
     */
    public List<List<Gateway>> gateways;
    /**
     * Stored apart from the grouped gateways and left out of toString.
     */
    public Gateway backupGateway;
    public List<Rule> rules;
    public List<Args> args;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public List<List<Gateway>> getGateways() {
        return gateways;
    }

    public void setGateways(List<List<Gateway>> gateways) {
        this.gateways = gateways;
    }

    public Gateway getBackupGateway() {
        return backupGateway;
    }

    public void setBackupGateway(Gateway backupGateway) {
        this.backupGateway = backupGateway;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public List<Args> getArgs() {
        return args;
    }

    public void setArgs(List<Args> args) {
        this.args = args;
    }

    @Override
    public String toString() {
        // isEnabled and backupGateway are not printed, so a logged KeyBean does not reveal whether
        // the key is enabled or which backup gateway it has.
        return "KeyBean{" +
                "userId=" + userId +
                ", key='" + key + '\'' +
                ", gateways=" + gateways +
                ", timestamp=" + timestamp +
                ", rules=" + rules +
                ", args="+args +
                '}';
    }


    /**
     * One forwarding entry that pairs a local host and port with an origin host and port, together
     * with scheme, agent and host strings; toString prints host last.
     */
    public static class Rule {
        public String host;
        public String localHost;
        public int localPort;
        public String scheme;
        public String originHost;
        public int originPort;
        public String agent;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getLocalHost() {
            return localHost;
        }

        public void setLocalHost(String localHost) {
            this.localHost = localHost;
        }

        public int getLocalPort() {
            return localPort;
        }

        public void setLocalPort(int localPort) {
            this.localPort = localPort;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getOriginHost() {
            return originHost;
        }

        public void setOriginHost(String originHost) {
            this.originHost = originHost;
        }

        public int getOriginPort() {
            return originPort;
        }

        public void setOriginPort(int originPort) {
            this.originPort = originPort;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        @Override
        public String toString() {
            return "Rule{" +
                    "localHost='" + localHost + '\'' +
                    ", localPort=" + localPort +
                    ", scheme='" + scheme + '\'' +
                    ", originHost='" + originHost + '\'' +
                    ", originPort=" + originPort +
                    ", agent='" + agent + '\'' +
                    ", host='" + host+ '\'' +
                    '}';
        }
    }

    /**
     * Only host and port appear in toString, so apiPort and delay never show up when a gateway
     * list is logged.
     */
    public static class Gateway {
        public String host;
        public int port;
        public int apiPort;
        /**
         * Has no getter or setter, unlike every other field here, so code reads and writes it
         * directly.
         */
        public long delay;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public int getApiPort() {
            return apiPort;
        }

        public void setApiPort(int apiPort) {
            this.apiPort = apiPort;
        }

        @Override
        public String toString() {
            return "Gateway{" +
                    "host='" + host + '\'' +
                    ", port=" + port +
                    '}';
        }
    }


    /**
     * The only constructor takes both values, so Args has no no-argument constructor and cannot be
     * created without a code and a value.
     */
    public static class Args {
        public String code;
        public String value;

        public Args(String code, String value) {
            this.code = code;
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Args{" +
                    "code='" + code + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
