// Stand-in for the Facebook SDK's GraphResponse: the answer of a Graph request (the app reads only the
// JSON object passed beside it).
package com.facebook;

public class GraphResponse {
}
