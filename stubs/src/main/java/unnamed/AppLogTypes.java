// Stand-in for ByteDance AppLog's obfuscated types that the AppLogApi interface names (not served): types only,
// since nothing here builds or calls them.
package unnamed;

interface b30 {}

interface bw {}

interface cw {}

interface dw {}

interface ew {}

interface g30 {}

interface gw {}

interface gx {}

interface kw {}

interface kx {}

interface lw {}

interface nw {}

interface nx {}

interface ny {}

interface ow {}

interface pw {}

interface py {}

interface qw {}

interface sx {}

interface v70 {}

interface z40 {}

interface zv {}
