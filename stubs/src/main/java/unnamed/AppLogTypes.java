// Stand-in for the ByteDance AppLog types that the AppLogApi interface names (not served): types only, since
// nothing here builds or calls them.
package unnamed;

interface AbTestManager {}

interface AdProvider {}

interface ConfigCallback {}

interface DataCollector {}

interface DataListener {}

interface DataObserver {}

interface Encryptor {}

interface EventCallback {}

interface EventDispatcher {}

interface EventHandler {}

interface EventHandlerCallback {}

interface EventTracker {}

interface InitCallback {}

interface InitConfig {}

interface NetworkClient {}

interface NetworkListener {}

interface PageListener {}

interface Property {}

interface RuntimeConfig {}

interface SendStrategyCallback {}

interface SessionManager {}

interface StateListener {}
