#!/usr/bin/env python3
# Stand-in for the vendor's backend hosts named in the app's code: the
# manifest and All-in-One API, PIN checks, feature-version and feedback posts, form, sheet and
# ticket submissions, VINE registration, Appriss inmate list/search/charges, the blog API, digest,
# weather, the ArcGIS widget API, the push API called by com.norvario.ObvetorClient, Tag Along
# sessions, the CDN/feed files and the vendor's privacy-policy page. The app reaches it through
# host-name mapping (stubs/backend/hosts), so it routes by path. It answers from stubs/backend/data and keeps what is posted under
# target/backend/store. Start (from the repo root): python3 stubs/backend/server.py
import argparse, functools, json, math, os, random, re, signal, ssl, subprocess, sys, threading, time
from email.utils import formatdate
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, unquote_plus, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
ID = re.compile(r'[A-Za-z0-9_-][A-Za-z0-9_.-]*')
LOCK = threading.Lock()
DATA = STORE = None


def load(path, default=None):
    try:
        with open(path, encoding='utf-8') as f:
            return json.load(f)
    except FileNotFoundError:
        return default


def app_file(app, *parts):
    """Path of a file of app `app` in the data folder (None for a malformed id)."""
    return os.path.join(DATA, 'apps', app, *parts) if all(ID.fullmatch(p or '') for p in (app,) + parts) else None


def app_data(app):
    """The server-side data of an app (PINs, departments, inmates, push channels...), None if unknown."""
    p = app_file(app or '', 'backend.json')
    return load(p) if p else None


def public(app, name):
    p = app_file(app, 'public', name + '.json') if ID.fullmatch(name or '') else None
    return load(p) if p else None


def record(name, rec):
    """Appends a posted record to store/<name>.jsonl and returns its running number."""
    path = os.path.join(STORE, name + '.jsonl')
    with LOCK:
        n = sum(1 for _ in open(path, encoding='utf-8')) + 1 if os.path.exists(path) else 1
        with open(path, 'a', encoding='utf-8') as f:
            f.write(json.dumps(dict(rec, received=int(time.time()))) + '\n')
    return n


def state(name, change):
    """Runs change(d) on the JSON state store/<name>.json under the lock and saves it."""
    path = os.path.join(STORE, name + '.json')
    with LOCK:
        d = load(path, {})
        result = change(d)
        with open(path, 'w', encoding='utf-8') as f:
            json.dump(d, f, indent=1)
    return result


def text(html):
    return re.sub(r'\s+', ' ', re.sub(r'<[^>]+>', ' ', html or '')).strip()


def iso(t):
    return time.strftime('%Y-%m-%dT%H:%M:%S+00:00', time.gmtime(t))


# ---------------------------------------------------------------- manifest, All-in-One, PINs

def manifest_reply(h, app, key, query):
    p = app_file(app or '', 'manifests', key + '.json') if key else app_file(app or '', 'manifest.json')
    m = load(p) if p else None
    err = None if m else ('Unknown appID' if app_data(app) is None else 'Unknown manifest key')
    sent = m.pop('manifestKey', None) if m else None  # the key of the manifest sent, as its data file names it
    h.send(200 if m else 404, {'Results': {'query': query, 'manifestKey': sent, 'manifest': m, 'error': err}})


def post_manifest(h):
    b = h.body
    query = {k: b.get(k) for k in ('appID', 'manifestKey', 'platform', 'version', 'build')}
    manifest_reply(h, b.get('appID'), b.get('manifestKey'), query)


def post_allinone(h):
    b, key = h.body, h.body.get('key', '')
    aio = (app_data(b.get('appID')) or {}).get('allInOne', {})
    dept = next((d for d in aio.get('departments', []) if d['id'] == key), None)
    mkey = dept['manifestKey'] if dept else aio.get('keys', {}).get(key)
    query = {'appID': b.get('appID'), 'manifestKey': key, 'platform': b.get('platform'), 'version': b.get('featureSetVersion'), 'build': None}
    if mkey:
        return manifest_reply(h, b.get('appID'), mkey, query)
    h.send(404, {'Results': {'query': query, 'manifestKey': None, 'manifest': None, 'error': 'Invalid key'}})


def post_allinone_list(h):
    a = app_data(h.body.get('appID'))
    if a is None:
        return h.send(404, {'Results': {'allInOne': []}, 'error': 'Unknown appID'})
    depts = [{k: v for k, v in d.items() if k != 'manifestKey'} for d in a.get('allInOne', {}).get('departments', [])]
    h.send(200, {'Results': {'allInOne': depts}})


def post_pin(h, pin, pin_id):
    a = app_data(h.q.get('appID'))
    if a is None:
        return h.send(404, {'message': 'Unknown appID'})
    ok = a.get('pins', {}).get(unquote(pin_id)) == unquote(pin)
    h.send(200 if ok else 401, {'message': 'PIN verified' if ok else 'Incorrect PIN'})


# ---------------------------------------------------------------- posts that are stored

def post_feature_version(h):
    b, a = h.body, app_data(h.q.get('appID'))
    dev = a and any(d['email'] == b.get('email') and d['pass'] == b.get('pass') for d in a.get('developers', []))
    if not dev:
        return h.send(401, {'status': 401, 'message': 'Invalid email or password'})
    record('feature_versions', {'appID': h.q['appID'], **{k: v for k, v in b.items() if k != 'pass'}})
    h.send(200, {'status': 200, 'message': 'Feature version saved'})


def post_feedback(h):
    if app_data(h.q.get('appID')) is None:
        return h.send(404, {'status': 'error', 'message': 'Unknown appID'})
    # the app URL-encodes names and values before the form encoding, so they are decoded once more
    n = record('feedback', {'appID': h.q['appID'], **{unquote_plus(k): unquote_plus(v) for k, v in h.body.items()}})
    h.send(200, {'status': 'success', 'id': n})


def post_form(h, app, form_id):
    form = public(app, 'form_' + form_id)
    if form is None:
        return h.send(404, {'status': 'error', 'message': 'Unknown form'})
    b = h.body
    missing = [f['title'] for s in form.get('sections', []) for f in s.get('fields', [])
               if not f.get('optional') and not str(b.get(f['fieldID'], '')).strip()]
    if missing:
        return h.send(400, {'status': 'error', 'message': 'Missing required field: ' + ', '.join(missing)})
    images = b.pop('images[]', [])
    images = images if isinstance(images, list) else [images]
    n = record('forms', {'appID': app, 'formID': form_id, 'fields': b, 'imageBytes': [len(i) for i in images]})
    h.send(200, {'status': 'success', 'submissionId': '%s-%05d' % (form_id, n),
                 'successDescription': form.get('successText', 'Thank you, your submission was received.')})


def post_append(h):
    sheet = h.q.get('spreadsheetId', '')
    if not sheet or not isinstance(h.body, dict) or not h.body:
        return h.send(400, {'error': 'spreadsheetId and a JSON row are required'})
    record('sheets', {'spreadsheetId': sheet, 'sheetName': h.q.get('sheetName', ''), 'row': h.body})
    rows = sum(1 for line in open(os.path.join(STORE, 'sheets.jsonl'), encoding='utf-8')
               if json.loads(line)['spreadsheetId'] == sheet)
    h.send(200, {'spreadsheetId': sheet, 'updatedRows': 1, 'rowNumber': rows})


def post_ticket(h):
    fields = {k: ('<%d bytes>' % len(v) if re.fullmatch(r'image\d+', k) else v) for k, v in h.body.items()}
    n = record('tickets', fields)
    h.send(200, 'Ticket #%d submitted. Thank you!' % n)


def post_vine(h):
    b = h.body
    inmate = next((i for f in sorted(os.listdir(os.path.join(DATA, 'apps'))) for i in (app_data(f) or {}).get('inmates', [])
                   if i['_id']['$id'] == b.get('offender_id') and i['agencyID'] == b.get('agencyId') and i['siteID'] == b.get('siteId')), None)
    if inmate is None:
        return h.send(404, {'message': 'Unknown offender'})
    if not any(b.get(k) for k in ('sms', 'email', 'phone')):
        return h.send(400, {'message': 'No contact given'})
    record('vine_registrations', b)
    h.send(200, {'message': 'Registered for notifications about ' + inmate['title']})


# ---------------------------------------------------------------- Appriss, blogs, digest

def inmates(h, app, search):
    a = app_data(app)
    if a is None:
        return h.send(404, {'pagination': None, 'entries': []})
    es = a.get('inmates', [])
    if search:
        q = h.q.get('q', '').lower()
        es = [e for e in es if q in e['title'].lower() or q == e['inmateID'].lower()]
    sort = h.q.get('sort') or 'dateDesc'
    if sort.startswith('name'):
        es = sorted(es, key=lambda e: e['title'], reverse=sort == 'nameZA')
    else:
        es = sorted(es, key=lambda e: e['date']['sec'], reverse=sort != 'dateAsc')
    limit, page = int(h.q.get('limit') or 25), int(h.q.get('page') or 1)
    part = es[(page - 1) * limit:page * limit]
    h.send(200, {'pagination': {'limit': limit, 'page': str(page), 'numEntries': len(part), 'totalInmates': len(es),
                                'next': page * limit < len(es)}, 'entries': part})


def charges(h, entry_id):
    q = h.q
    i = next((i for i in (app_data(q.get('appId')) or {}).get('inmates', []) if i['_id']['$id'] == entry_id
              and i['agencyID'] == q.get('agencyId') and i['siteID'] == q.get('siteId')), None)
    if i is None:
        return h.send(404, '{}')
    rows = ''.join('<tr><td>%s</td></tr>' % c for c in i.get('charges', [])) or '<tr><td>No charges listed</td></tr>'
    h.send(200, '<table><tr><th>Charges</th></tr>%s</table>' % rows, 'text/html; charset=utf-8')


def blog(h, app, search):
    key = h.q.get('blogKey', '')
    feed = public(app, key) if key.startswith('blog_') else None
    if feed is None:
        return h.send(404, {'entries': [], 'pagination': None, 'error': 'Unknown blog'})
    es = [e for e in feed['entries'] if e.get('type', 'normal') == (h.q.get('type') or 'normal')]
    if search:
        q = h.q.get('q', '').lower()
        es = [e for e in es if q in (e['title'] if h.q.get('titleonly') == 'true' else e['title'] + ' ' + text(e.get('content'))).lower()]
    sort = h.q.get('sort') or 'dateDesc'
    if sort == 'rand':
        es = random.sample(es, len(es))
    elif sort.startswith('name'):
        es = sorted(es, key=lambda e: e['title'].lower(), reverse=sort == 'nameZA')
    else:
        es = sorted(es, key=lambda e: e['date']['sec'], reverse=sort != 'dateAsc')
    limit, page = int(h.q.get('limit') or 25), int(h.q.get('page') or 1)
    part = es[(page - 1) * limit:page * limit]
    h.send(200, {'entries': part, 'pagination': {'limit': limit, 'page': str(page), 'numEntries': len(part),
                                                 'totalEntries': len(es), 'next': page * limit < len(es)}})


def push_items(app, a):
    """The app's push history, newest first, with times relative to now."""
    now, titles = int(time.time()), {c['channelID']: c['title'] for cs in a['push']['channels'].values() for c in cs}
    items = [{'id': p['id'], 'push': p['push'], 'description': p['description'], 'summary': text(p['description'])[:140],
              'channelTitle': titles.get(p['channel'], p['channel']), 'channel': p['channel'],
              'epoch': now - int(p['hoursAgo'] * 3600), 'active': int(p['hoursAgo'] < p.get('activeHours', 0)),
              'images': p.get('images', [])} for p in a.get('push', {}).get('history', [])]
    return sorted(items, key=lambda p: -p['epoch'])


def digest(h, app, eid):
    a = app_data(app)
    cfg = (a or {}).get('digest', {}).get(eid or 'public')
    if cfg is None:
        return h.send(404, [])
    items = []
    for key in cfg.get('blogs', []):
        feed = public(app, key) or {'entries': []}
        items += [{'type': 1, 'blogIdentifier': key[5:], 'blogTitle': feed.get('title'), 'title': e['title'],
                   'content': e.get('content'), 'summary': text(e.get('content'))[:140], 'epoch': e['date']['sec'],
                   'images': e.get('images', []), 'link': e.get('link')} for e in feed['entries']]
    for cal in cfg.get('calendars', []):
        items += [{'type': 4, 'calendarID': cal, 'calendarTitle': e.get('calenderTitle'), 'title': e['title'],
                   'content': e.get('description'), 'summary': text(e.get('description'))[:140], 'epoch': e['startDate'],
                   'images': e.get('images', [])} for e in load(app_file(app, 'calendar', cal + '.json'), [])]
    if cfg.get('push'):
        items += [{'type': 5, 'channelTitle': p['channelTitle'], 'title': p['push'], 'content': p['description'],
                   'summary': p['summary'], 'epoch': p['epoch'], 'images': p['images']} for p in push_items(app, a)]
    h.send(200, sorted(items, key=lambda i: -i['epoch'])[:cfg.get('limit', 25)])


# ---------------------------------------------------------------- weather and ArcGIS widget

def point(h):
    return float(h.q['latitude']), float(h.q['longitude'])


def nearest(lat, lon):
    return min(load(os.path.join(DATA, 'backend.json'))['weather'],
               key=lambda l: (l['lat'] - lat) ** 2 + ((l['lon'] - lon) * math.cos(math.radians(lat))) ** 2)


def metric(item):
    """Adds the Celsius and km/h values to a forecast item that holds Fahrenheit and mph."""
    m = {k[:-1] + 'C': round((v - 32) * 5 / 9, 1) for k, v in item.items() if re.search(r'(emp|eelslike|ewpoint)F$', k)}
    m.update({k[:-3] + 'KPH': round(v * 1.609, 1) for k, v in item.items() if k.endswith('MPH')})
    return dict(item, **m)


def fill(item, step):
    """Derives the values a forecast item leaves out (min/max/avg, dew point, gusts...) from the ones it gives."""
    it = dict(item)
    t = it.get('tempF', it.get('avgTempF', 60))
    it.setdefault('feelslikeF', t)
    it.setdefault('dewpointF', t - 10)
    for name in ('Temp', 'Feelslike', 'Dewpoint'):
        base = it.get(name[0].lower() + name[1:] + 'F', t)
        for pre in ('avg', 'min', 'max'):
            it.setdefault(pre + name + 'F', base)
    hum = it.setdefault('humidity', 60)
    it.setdefault('minHumidity', hum)
    it.setdefault('maxHumidity', hum)
    wind = it.setdefault('windSpeedMPH', 5)
    it.setdefault('windGustMPH', wind + 5)
    it.setdefault('windSpeedMaxMPH', wind + 3)
    it.setdefault('windSpeedMinMPH', max(wind - 3, 0))
    wdir = it.setdefault('windDirDEG', 180)
    it.setdefault('windDirMaxDEG', wdir)
    it.setdefault('windDirMinDEG', wdir)
    it.setdefault('probOfPrecip', 0)
    rain = it.setdefault('precipIN', 0.0)
    it.setdefault('precipMM', round(rain * 25.4, 1))
    it.setdefault('pressureIN', 30.0)
    it.setdefault('pressureMB', 1016)
    it.setdefault('visibilityMI', 10)
    it.setdefault('visibilityKM', 16.1)
    it.setdefault('uvi', 1)
    it.setdefault('isDay', True)
    return it


def day_times(t, step):
    """Sunrise 07:00 and sunset 17:00 UTC of a daily item's day."""
    if step != 86400:
        return {}
    return {'sunrise': t + 7 * 3600, 'sunriseISO': iso(t + 7 * 3600), 'sunset': t + 17 * 3600, 'sunsetISO': iso(t + 17 * 3600)}


def weather(h, kind):
    loc, now = nearest(*point(h)), int(time.time())
    if kind == 'alerts':
        data = []
        for al in loc.get('alerts', []):
            b, e = now + int(al['hours'][0] * 3600), now + int(al['hours'][1] * 3600)
            ts = {k: b for k in ('issued', 'begins', 'updated', 'added')}
            ts.update({k + 'ISO': iso(b) for k in ('issued', 'begins', 'updated', 'added')}, expires=e, expiresISO=iso(e))
            data.append({'details': al['details'], 'timestamps': ts, 'isActive': b <= now < e,
                         'place': {'name': loc['name'], 'state': loc['state'], 'country': loc['country']}})
    else:
        # the screens show 24 hours and 7 days: the data's items repeat to fill them
        step, count, items = (3600, 24, loc['hourly']) if kind == 'forecastHourly' else (86400, 7, loc['daily'])
        start = now - now % step
        data = [dict(metric(fill(items[i % len(items)], step)), timestamp=start + i * step, dateTimeISO=iso(start + i * step),
                     validTime=iso(start + i * step), **day_times(start + i * step, step)) for i in range(count)]
    # the app reads a message as "no data" (Alerts shows it), so it comes only with an empty answer
    h.send(200, {'data': data} if data else {'message': 'No %s for %s, %s' % (kind, loc['name'], loc['state']), 'data': []})


def radar(h):
    lat, lon = point(h)
    loc = nearest(lat, lon)
    h.send(200, '<html><body><h3>Radar</h3><p>%.4f, %.4f</p><p>Nearest station: %s, %s</p></body></html>'
           % (lat, lon, loc['name'], loc['state']), 'text/html; charset=utf-8')


def arcgis(h, call):
    lat, lon = point(h)
    g = load(os.path.join(DATA, 'backend.json'))['arcgis']
    inside = lambda box: box[0] <= lat <= box[2] and box[1] <= lon <= box[3]
    if call == 'evacStatus':
        return h.send(200, {'Results': {'evacStatus': g['evacStatus']}})
    if call == 'cone':
        c = next((c for c in sorted(g['cones'], key=lambda c: c['value']) if inside(c['box'])), None)
        return h.send(200, {'Results': {'coneValue': c and c['value'], 'coneText': c['text'] if c else 'Outside the forecast cone'}})
    z = next((z for z in g['zones'] if inside(z['box'])), None)
    h.send(200, {'Results': {'evacZone': z and z['zone'], 'address': z and z['address']}})


# ---------------------------------------------------------------- push API (com.norvario.ObvetorClient)

def push_reply(h, code, message, data=None):
    """The push API's answer: {response:{statusCode, message}} plus `data` for the calls whose result has one."""
    h.send(200, {'response': {'statusCode': code, 'message': message}, **({} if data is None else {'data': data})})


def push_channels(a):
    return {c['channelID']: c for cs in a['push']['channels'].values() for c in cs}


def push_verify(h):
    app, token, a = h.q.get('appID'), h.q.get('token'), app_data(h.q.get('appID'))

    def check(st):
        d = st.get('%s|%s' % (app, token))
        if a is None:
            return 621, 'Bad App ID', None
        if not token:
            return 620, 'Invalid Token', None
        if d is None:
            return 622, 'Device not registered', None
        if time.time() - d['registered'] > a['push'].get('tokenDays', 270) * 86400:
            return 624, 'Token has expired', None
        regs = [c for c, on in d['channels'].items() if on]
        if not regs:
            return 623, 'Not registered to any channels', None
        return 200, 'Success', {'registeredChannels': regs}
    code, message, data = state('push_devices', check)
    if code != 200:   # Push3Handler reads a failed verify's code from the error body's ocvStatusCode
        return h.send(400, {'ocvStatusCode': code, 'message': message})
    push_reply(h, code, message, data)


def push_register_device(h):
    app, d = h.body.get('appID'), h.body.get('data') or {}
    if app_data(app) is None:
        return push_reply(h, 617, 'Bad App ID')
    if not d.get('deviceToken'):
        return push_reply(h, 618, 'Invalid Device Token')
    if not d.get('os'):
        return push_reply(h, 619, 'Missing OS')

    def add(st):
        old = st.get('%s|%s' % (app, d['deviceToken']), {})
        st['%s|%s' % (app, d['deviceToken'])] = {'os': d['os'], 'registered': int(time.time()), 'channels': old.get('channels', {})}
    state('push_devices', add)
    push_reply(h, 200, 'Device registered')


def push_list(h):
    a = app_data(h.q.get('appID'))
    if a is None:
        return push_reply(h, 612, 'Bad App ID')
    push_reply(h, 200, 'Success', {kind: [{k: v for k, v in c.items() if k != 'secret'} for c in cs]
                                   for kind, cs in a['push']['channels'].items()})


def push_register_channels(h):
    app, d = h.body.get('appID'), h.body.get('data') or {}
    a, chans = app_data(app), d.get('channels') or []
    if a is None:
        return push_reply(h, 612, 'Bad App ID')
    if not d.get('token'):
        return push_reply(h, 613, 'Invalid Token')
    if not d.get('os'):
        return push_reply(h, 614, 'Missing OS')
    known = push_channels(a)
    if any(c.get('isRegistered') and known.get(c.get('channelName'), {}).get('secret') not in (None, c.get('pin')) for c in chans):
        return push_reply(h, 616, 'Bad Pin Code')

    def register(st):
        dev = st.get('%s|%s' % (app, d['token']))
        if dev is None:
            return False
        dev['channels'].update({c['channelName']: bool(c.get('isRegistered')) for c in chans})
        return True
    if not state('push_devices', register):
        return push_reply(h, 615, 'Device not registered')
    push_reply(h, 200, 'Channels updated', {'channels': [{'channelName': c['channelName'], 'isRegistered': bool(c.get('isRegistered'))} for c in chans]})


def push_analytics(h):
    app, d = h.body.get('appID'), h.body.get('data') or {}
    a = app_data(app)
    if a is None:
        return push_reply(h, 600, 'Bad App ID')
    if not d.get('os'):
        return push_reply(h, 601, 'Missing OS')
    if d.get('onCreate') is None:
        return push_reply(h, 602, 'Missing onCreate')
    if d.get('id') not in [p['id'] for p in a.get('push', {}).get('history', [])]:
        return push_reply(h, 603, 'Invalid push ID')
    record('push_analytics', {'appID': app, **d})
    push_reply(h, 200, 'Recorded')


def push_history(h):
    app, a = h.q.get('appID'), app_data(h.q.get('appID'))
    if a is None:
        return push_reply(h, 621, 'Bad App ID')
    dev = state('push_devices', lambda st: st.get('%s|%s' % (app, h.q.get('token'))))
    regs = {c for c, on in (dev or {}).get('channels', {}).items() if on}
    mass = {c['channelID'] for c in a['push']['channels'].get('mass', [])}
    items = [{k: v for k, v in p.items() if k != 'channel'} for p in push_items(app, a) if not regs or p['channel'] in regs | mass]
    limit = h.q.get('limitNo', '')
    push_reply(h, 200, 'Success', {'pushHistory': items[:int(limit)] if limit.isdigit() else items})


# ---------------------------------------------------------------- Tag Along sessions

def session_point(h, sid):
    b, now = h.body, int(time.time())

    def add(st):
        s = st.setdefault(sid, {'started': int(b.get('timestamp') or now), 'closed': False, 'points': []})
        s['ends'] = s['started'] + 7 * 86400
        if s['closed']:
            return False
        s['points'].append({k: float(b[k]) for k in ('latitude', 'longitude')} | {'timestamp': int(b.get('timestamp') or now), 'battery': int(b.get('battery') or 0)})
        return True
    ok = state('tagalong', add)
    h.send(200 if ok else 409, {'message': 'Point added' if ok else 'Session closed'})


def session_close(h, sid):
    def close(st):
        if sid in st:
            st[sid]['closed'] = True
        return sid in st
    ok = state('tagalong', close)
    h.send(200 if ok else 404, {'message': 'Session closed' if ok else 'Unknown session'})


def session_get(h, sid):
    s = state('tagalong', lambda st: st.get(sid))
    if s is None:
        return h.send(404, {'message': 'Unknown session'})
    h.send(200, {'session': {'session': {'id': sid, 'started': s['started'], 'ends': s['ends'], 'closed': s['closed']}, 'points': s['points']}})


# ---------------------------------------------------------------- files

TYPES = {'.json': 'application/json', '.png': 'image/png', '.gif': 'image/gif', '.html': 'text/html; charset=utf-8'}


def send_file(h, path):
    if not path or not os.path.isfile(path):
        return h.send(404, {'error': 'Not found'})
    with open(path, 'rb') as f:
        h.send(200, f.read(), TYPES.get(os.path.splitext(path)[1], 'application/octet-stream'),
               [('Last-Modified', formatdate(os.path.getmtime(path), usegmt=True))])


@functools.lru_cache(maxsize=None)
def five_letter_words():
    """The 5-letter words of Debian's wamerican (/usr/share/dict/words), upper-cased, letters only; read once."""
    with open('/usr/share/dict/words', encoding='utf-8') as f:
        return frozenset(w.upper() for w in f.read().split() if re.fullmatch(r'[A-Za-z]{5}', w))


def word_game(h, path):
    """The word game's feed with the 5-letter words of wamerican as its dictionary of valid guesses."""
    feed = load(path)
    feed['data']['dictionary']['5'] = sorted(five_letter_words() | set(feed['data']['dictionary']['5']))
    h.send(200, feed)


def static(h, path):
    """CDN files: /{apps|vendorapps|obvetor|ocvapps}/{appID}/public/{file}, /apps/files/{file}, /legal/{file}."""
    parts = [unquote(p) for p in path.strip('/').split('/')]
    if parts[0] in ('vendorapps', 'obvetor', 'ocvapps'):
        parts[0] = 'apps'
    ok = (len(parts) == 4 and parts[0] == 'apps' and parts[2] == 'public') or (len(parts) == 3 and parts[:2] == ['apps', 'files']) \
        or (len(parts) == 2 and parts[0] == 'legal')
    path = os.path.join(DATA, *parts) if ok and all(ID.fullmatch(p) for p in parts) else None
    (word_game if parts[-1] == 'wordGame.json' and path and os.path.isfile(path) else send_file)(h, path)


ROUTES = [
    ('POST', r'/prod/manifest', post_manifest),
    ('POST', r'/prod/allinone', post_allinone),
    ('POST', r'/prod/allinonelist', post_allinone_list),
    ('POST', r'/apps/pin/check/([^/]+)/([^/]+)', post_pin),
    ('POST', r'/apps/feature/version', post_feature_version),
    ('POST', r'/apps/feedback', post_feedback),
    ('POST', r'/forms/submit/([\w-]+)/([\w-]+)', post_form),
    ('POST', r'/prod/append', post_append),
    ('POST', r'/dev/Submit', post_ticket),
    ('POST', r'/prod/register', post_vine),
    ('GET', r'/prod/apprissList/([\w-]+)', lambda h, app: inmates(h, app, False)),
    ('GET', r'/prod/apprissSearch/([\w-]+)', lambda h, app: inmates(h, app, True)),
    ('GET', r'/prod/charges/([\w-]+)', charges),
    ('GET', r'/prod/paginatedBlog/([\w-]+)', lambda h, app: blog(h, app, False)),
    ('GET', r'/prod/search/([\w-]+)', lambda h, app: blog(h, app, True)),
    ('GET', r'/dynamic/digest/([\w-]+)(?:/([\w-]*))?', digest),
    ('GET', r'/prod/(alerts|forecastDaily|forecastHourly)', weather),
    ('GET', r'/prod/radar', radar),
    ('GET', r'/prod/(cone|evacZone|evacStatus)', arcgis),
    ('GET', r'/push/verify', push_verify),
    ('POST', r'/push/register/device', push_register_device),
    ('GET', r'/push/channels/push-list', push_list),
    ('POST', r'/push/register/channels', push_register_channels),
    ('POST', r'/push/analytics', push_analytics),
    ('GET', r'/push/history', push_history),
    ('POST', r'/prod/session/([\w-]+)', session_point),
    ('POST', r'/prod/session/([\w-]+)/close', session_close),
    ('GET', r'/prod/session/([\w-]+)', session_get),
    ('GET', r'/feed/calendar/([\w-]+)/([\w-]+)', lambda h, app, cal: send_file(h, app_file(app, 'calendar', cal + '.json'))),
    ('GET', r'/feed/int/([\w-]+)/([\w-]+)', lambda h, app, name: send_file(h, app_file(app, name + '.json'))),
    ('GET', r'/privacyPolicy', lambda h: send_file(h, os.path.join(DATA, 'legal', 'privacyPolicy.html'))),
    ('GET', r'/.*', lambda h: static(h, h.route_path)),
]


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.handle_request('GET')

    def do_POST(self):
        self.handle_request('POST')

    def handle_request(self, method):
        u = urlsplit(self.path)
        self.q = dict(parse_qsl(u.query, keep_blank_values=True))
        self.body = self.read_body()
        self.route_path = re.sub(r'^/beta(?=/push/)', '', u.path)   # ObvetorClient's endpoint ends in /beta
        for m, rx, fn in ROUTES:
            g = re.fullmatch(rx, self.route_path)
            if m == method and g:
                try:
                    return fn(self, *g.groups())
                except (KeyError, ValueError, TypeError, AttributeError) as e:
                    return self.send(400, {'error': 'Bad request: %r' % e})
        self.send(404, {'error': 'No route for %s %s' % (method, self.route_path)})

    def read_body(self):
        if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':
            raw = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0], 16)
                if n == 0:
                    while self.rfile.readline().strip():
                        pass
                    break
                raw += self.rfile.read(n)
                self.rfile.readline()
        else:
            raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        s = raw.decode('utf-8', 'replace').strip()
        if s[:1] in ('{', '['):
            try:
                return json.loads(s)
            except ValueError:
                pass
        form = {}
        for k, v in parse_qsl(s, keep_blank_values=True):
            form[k] = v if k not in form else (form[k] if isinstance(form[k], list) else [form[k]]) + [v]
        return form

    def send(self, code, body, ctype=None, headers=()):
        if not isinstance(body, (str, bytes)):
            body, ctype = json.dumps(body), 'application/json'
        data = body.encode('utf-8') if isinstance(body, str) else body
        self.send_response(code)
        self.send_header('Content-Type', ctype or 'text/plain; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        for k, v in headers:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(data)


# ---------------------------------------------------------------- TLS material and start-up

def tls(run):
    """Creates (if missing) a CA, a server certificate for every host in ./hosts and a PKCS12 truststore."""
    d = os.path.join(run, 'tls')
    os.makedirs(d, exist_ok=True)
    f = lambda n: os.path.join(d, n)
    sh = lambda *cmd: subprocess.run(cmd, check=True, capture_output=True)
    hosts_file = os.path.join(HERE, 'hosts')
    if not os.path.exists(f('ca.pem')):
        sh('openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '3650', '-keyout', f('ca.key'), '-out', f('ca.pem'),
           '-subj', '/CN=Backend stand-in CA', '-addext', 'basicConstraints=critical,CA:TRUE', '-addext', 'keyUsage=critical,keyCertSign,cRLSign')
        for n in ('server.pem', 'truststore.p12'):
            if os.path.exists(f(n)):
                os.remove(f(n))
    if not os.path.exists(f('server.pem')) or os.path.getmtime(f('server.pem')) < os.path.getmtime(hosts_file):
        names = sorted({n for line in open(hosts_file) if line.strip() and not line.startswith('#') for n in line.split()[1:]})
        with open(f('ext.cnf'), 'w') as ext:
            ext.write('basicConstraints=CA:FALSE\nextendedKeyUsage=serverAuth\nsubjectAltName=IP:127.0.0.1,%s\n' % ','.join('DNS:' + n for n in names))
        sh('openssl', 'req', '-newkey', 'rsa:2048', '-nodes', '-keyout', f('server.key'), '-out', f('server.csr'), '-subj', '/CN=backend stand-in')
        sh('openssl', 'x509', '-req', '-in', f('server.csr'), '-CA', f('ca.pem'), '-CAkey', f('ca.key'), '-CAcreateserial',
           '-days', '825', '-sha256', '-extfile', f('ext.cnf'), '-out', f('server.pem'))
    if not os.path.exists(f('truststore.p12')):
        sh('keytool', '-importcert', '-noprompt', '-alias', 'backend-stand-in-ca', '-file', f('ca.pem'),
           '-keystore', f('truststore.p12'), '-storetype', 'PKCS12', '-storepass', 'changeit')
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(f('server.pem'), f('server.key'))
    return ctx


class Server(ThreadingHTTPServer):
    daemon_threads = True
    block_on_close = False

    def handle_error(self, request, client_address):   # one line instead of a traceback (e.g. TLS alerts)
        print('%s: %s' % (client_address[0], sys.exc_info()[1]), file=sys.stderr)


def main():
    global DATA, STORE
    ap = argparse.ArgumentParser(description='Stand-in for the vendor backend hosts')
    ap.add_argument('--port', type=int, default=443, help='HTTPS port')
    ap.add_argument('--http-port', type=int, default=80, help='HTTP port (0: none)')
    ap.add_argument('--data', default=os.path.join(HERE, 'data'))
    ap.add_argument('--run', default=os.path.join(ROOT, 'target', 'backend'), help='TLS material and store')
    args = ap.parse_args()
    DATA, STORE = os.path.abspath(args.data), os.path.join(args.run, 'store')
    os.makedirs(STORE, exist_ok=True)
    ctx = tls(args.run)
    https = Server(('0.0.0.0', args.port), Handler)
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    servers = [https] + ([Server(('0.0.0.0', args.http_port), Handler)] if args.http_port else [])
    for s in servers:
        threading.Thread(target=s.serve_forever, args=(0.2,), daemon=True).start()
    stop = threading.Event()
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, lambda *_: stop.set())
    print('backend stand-in listening: https :%d, http :%s (data %s, store %s)' % (args.port, args.http_port or '-', DATA, STORE), flush=True)
    stop.wait()
    for s in servers:
        s.shutdown()
        s.server_close()


if __name__ == '__main__':
    main()
