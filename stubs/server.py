# Stand-in for the app server, which can't be had here: the login and the privacy page, on 127.0.0.1:8080.
import json, re, secrets
from http.server import BaseHTTPRequestHandler, HTTPServer
from pathlib import Path
from urllib.parse import parse_qs

accounts = json.loads((Path(__file__).parent / 'accounts.json').read_text('utf-8'))


class Handler(BaseHTTPRequestHandler):
    def reply(self, body, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind + '; charset=utf-8')
        self.end_headers()
        self.wfile.write(body.encode())

    def do_GET(self):
        if self.path != '/yszc.html':
            return self.send_error(404)
        self.reply('<title>示例监控隐私政策</title><h1>示例监控隐私政策</h1>', 'text/html')

    def do_POST(self):
        if self.path != '/position/user/login':
            return self.send_error(404)
        form = parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())
        username, pwd = form.get('username', [''])[0], form.get('pwd', [''])[0]
        account = accounts.get(username)
        if not re.fullmatch(r'1\d{10}', username):
            answer = {'code': 1007}
        elif account is None:
            answer = {'code': 1005}
        elif account['pwd'] != pwd:
            answer = {'code': 1006}
        else:
            answer = {'code': 200, 'data': dict(account['data'], token=secrets.token_hex(16))}
        self.reply(json.dumps(answer, ensure_ascii=False), 'application/json')


HTTPServer(('127.0.0.1', 8080), Handler).serve_forever()
